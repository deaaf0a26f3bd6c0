package com.quabeNor.zhuxinIntelligence.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.quabeNor.zhuxinIntelligence.R;

/**
 * The departments ("type" 1) or the work items ("type" 2) of the mine tab, one a row. "text" holds
 * them joined with "|" (the work items with spaces around it, as the mine tab shows them).
 */
public class PersonMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_message);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText(getIntent().getIntExtra("type", 1) == 1 ? "所属部门" : "工种");
        List<String> parts = new ArrayList<>();
        String text = getIntent().getStringExtra("text");
        if (text != null) {
            // split takes a regex, so "|" is escaped. Pieces are trimmed and blank ones dropped,
            // e.g. "A | B || C" gives A, B, C. A null "text" gives an empty list.
            for (String part : text.split("\\|")) {
                if (!part.trim().isEmpty()) {
                    parts.add(part.trim());
                }
            }
        }
        ((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, parts));
    }
}
