/*
 * Shows why a scanned product cannot go through the requested step. It reads the scanned message
 * and a step type from the intent and puts the scanned QR code number in the title. Through
 * empty(), it swaps the description and hint texts when the message's empty page value falls in
 * the range set for that type.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.ScanMessage;

public class EmptyActivity extends BaseActivity {

    private ImageView back;
    private TextView empty_description;
    private TextView empty_should;
    private TextView title;
    private ScanMessage scanMessage;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty);
        back = (ImageView) findViewById(R.id.back);
        empty_description = (TextView) findViewById(R.id.empty_description);
        empty_should = (TextView) findViewById(R.id.empty_should);
        title = (TextView) findViewById(R.id.title);
        // The scanned message is used right away for the title, so callers must supply it; type
        // defaults to 0.
        scanMessage = (ScanMessage) getIntent().getSerializableExtra("scanMessage");
        type = getIntent().getIntExtra("type",0);
        title.setText(scanMessage.getQrcodeNo());
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmptyActivity.this.finish();
            }
        });
        empty();
    }

    /**
     * Chooses texts from type and emptyPage. Types 2, 8 and 10 need an exact page (1, 6 and 5),
     * while types 3 to 6 accept any page up to one below the type. For example, type 4 with page 3
     * shows the quality-check text, but type 4 with page 4 does not. Type 0, other types and
     * out-of-range pages keep the layout's own texts.
     */
    private void empty() {
        if (type != 0) {
            // Read only when a type is given, since type 0 changes nothing.
            int emptyPage = scanMessage.getEmptyPage();
            switch (type) {
                case 2:
                    if (emptyPage == 1) {
                        empty_description.setText("产品尚未投产，无法执行当前操作");
                        empty_should.setText("请先返回任务扫码投产");
                    }
                    break;
                case 3:
                    if (emptyPage <= 2) {
                        empty_description.setText("产品还未产出");
                        empty_should.setText("无法执行当前操作");
                    }
                    break;
                case 4:
                    if (emptyPage <= 3) {
                        empty_description.setText("产品尚未开始质检，无法执行当前操作");
                        empty_should.setText("请先返回任务扫码开始质检");
                    }
                    break;
                case 5:
                    if (emptyPage <= 4) {
                        empty_description.setText("产品未通过质检");
                        empty_should.setText("无法执行当前操作");
                    }
                    break;
                case 6:
                    if (emptyPage <= 5) {
                        empty_description.setText("产品尚未开始入库，无法执行当前操作");
                        empty_should.setText("请先返回任务扫码开始入库");
                    }
                    break;
                case 8:
                    if (emptyPage == 6) {
                        empty_description.setText("产品尚未开始出库，无法执行当前操作");
                        empty_should.setText("请先返回任务扫码开始出库");
                    }
                    break;
                case 10:
                    if (emptyPage == 5) {
                        empty_description.setText("产品尚未开始入库，无法执行当前操作");
                        empty_should.setText("请先返回任务扫码开始入库");
                    }
                    break;
            }
        }
    }
}
