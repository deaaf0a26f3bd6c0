/*
 * Feedback screen with a live character counter; submitting only shows a thank-you toast and
 * closes, and this class does not read or send the typed text.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.complete)
    TextView complete;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.count)
    TextView editCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        ButterKnife.bind(this);
        title.setText("意见与反馈");
        complete.setText("提交");
        // The title bar's right-hand action is shown and labelled as submit for this screen.
        complete.setVisibility(View.VISIBLE);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilt from the field's full length after every change, e.g. 15 characters show
                // "15/200".
                editCount.setText(edit.getText().length() + "/200");
            }
        });
    }

    @OnClick({R.id.back, R.id.complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Shows the toast and closes whatever the field holds, even when it is empty.
            case R.id.complete:
                FactoryUtil.showToast(this,"您的意见已提交，感谢您的反馈");
                finish();
                break;
        }
    }
}
