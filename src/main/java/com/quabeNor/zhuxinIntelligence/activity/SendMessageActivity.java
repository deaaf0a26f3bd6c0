/*
 * Shows a read-only summary of a SendTask passed in the "task" extra. The only interaction is the
 * back button. initData branches on logisticsType: type 1 fills the sender and receiver details,
 * type 2 does the same and also shows the car type and count, and any other value hides the
 * logistics block and shows the description text. Within types 1 and 2, shipmentType 1 takes the
 * receiver from the acceptor and its structured location; any other shipmentType takes the name,
 * phone and a single delivery-address string from getAddresses.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.SendTask;

public class SendMessageActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;

    private TextView title;

    private TextView needLogistics;//是否需要物流

    private TextView description;//无需物流描述

    private TextView sendAddress;//发货地址

    private TextView sendMessage;//联系人信息

    private TextView receiverAddress;//收货地址

    private TextView receiverMessage;//收货人信息

    private LinearLayout logistic_msg;//物流信息

    private TextView remark;//备注

    /**
     * Null when the extra is missing. In that case initData is skipped and only the title is set.
     */
    private SendTask sendTask;

    private LinearLayout car_layout;//车辆布局

    private TextView car_type;//车辆类型

    private TextView car_count;//车辆数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_msg);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        needLogistics = (TextView) findViewById(R.id.needLogistics);
        description = (TextView) findViewById(R.id.description);
        sendAddress = (TextView) findViewById(R.id.sendAddress);
        sendMessage = (TextView) findViewById(R.id.sendMessage);
        receiverAddress = (TextView) findViewById(R.id.receiverAddress);
        receiverMessage = (TextView) findViewById(R.id.receiverMessage);
        logistic_msg = (LinearLayout) findViewById(R.id.logistic_msg);
        car_layout = (LinearLayout) findViewById(R.id.car_layout);
        remark = (TextView) findViewById(R.id.remark);
        car_type = (TextView) findViewById(R.id.car_type);
        car_count = (TextView) findViewById(R.id.car_count);
        sendTask = (SendTask) getIntent().getSerializableExtra("task");
        if (sendTask != null) {
            initData(sendTask);
        }
        title.setText("发货信息");
        back.setOnClickListener(this);
    }

    private void initData(SendTask task) {
        // Only an exactly empty remark shows the placeholder. A null remark does not match and is
        // passed to setText as it is.
        if ("".equals(task.getRemark())) {
            remark.setText("无");
        } else {
            remark.setText(task.getRemark());
        }
        // Hidden by default. Only the branch for a type other than 1 or 2 shows it again.
        description.setVisibility(View.GONE);
        if (task.getLogisticsType() == 1) {//物流
            needLogistics.setText("物流");
            car_layout.setVisibility(View.GONE);
            if (task.getSender() != null) {
                // Name and phone are joined by two spaces, so name "A" and phone "123" give "A
                // 123". A null part appears as the text "null" through string concatenation.
                sendMessage.setText(task.getSender().getName() + "  " + task.getSender().getPhone());
                if (task.getSender().getDimLocation() != null) {
                    // Province, city, location name and detail address are concatenated with no
                    // separators. When getDimLocation is null, the address view keeps its layout
                    // default.
                    sendAddress.setText(task.getSender().getDimLocation().getProvinceName() + task.getSender().getDimLocation().getCityName() + task.getSender().getDimLocation().getName() + task.getSender().getDetailAddress());
                }
            }
            // shipmentType 1 reads the acceptor. Every other value, 0 included, reads getAddresses
            // instead.
            if (task.getShipmentType() == 1) {
                if (task.getAcceptor() != null) {
                    receiverMessage.setText(task.getAcceptor().getName() + "  " + task.getAcceptor().getPhone());
                    if (task.getAcceptor().getDimLocation() != null) {
                        receiverAddress.setText(task.getAcceptor().getDimLocation().getProvinceName() + task.getAcceptor().getDimLocation().getCityName() + task.getAcceptor().getDimLocation().getName() + task.getAcceptor().getDetailAddress());
                    }
                }
            } else {
                if (task.getAddresses() != null) {
                    receiverMessage.setText(task.getAddresses().getCustomerName() + "  " + task.getAddresses().getCustomerPhone());
                    receiverAddress.setText(task.getAddresses().getDeliveryAddress());
                }
            }
        } else if (task.getLogisticsType() == 2) {//车辆
            needLogistics.setText("车辆");
            car_layout.setVisibility(View.VISIBLE);
            car_type.setText(task.getCarTypeName());
            // The count is turned into text by concatenation with the unit suffix, so 3 becomes
            // "3" followed by that suffix.
            car_count.setText(task.getCarCount() + "辆");
            if (task.getSender() != null) {
                sendMessage.setText(task.getSender().getName() + "  " + task.getSender().getPhone());
                if (task.getSender().getDimLocation() != null) {
                    sendAddress.setText(task.getSender().getDimLocation().getProvinceName() + task.getSender().getDimLocation().getCityName() + task.getSender().getDimLocation().getName() + task.getSender().getDetailAddress());
                }
            }
            if (task.getShipmentType() == 1) {
                if (task.getAcceptor() != null) {
                    receiverMessage.setText(task.getAcceptor().getName() + "  " + task.getAcceptor().getPhone());
                    if (task.getAcceptor().getDimLocation() != null) {
                        receiverAddress.setText(task.getAcceptor().getDimLocation().getProvinceName() + task.getAcceptor().getDimLocation().getCityName() + task.getAcceptor().getDimLocation().getName() + task.getAcceptor().getDetailAddress());
                    }
                }
            } else {
                if (task.getAddresses() != null) {
                    receiverMessage.setText(task.getAddresses().getCustomerName() + "  " + task.getAddresses().getCustomerPhone());
                    receiverAddress.setText(task.getAddresses().getDeliveryAddress());
                }
            }
        } else {
            // Reached for any logisticsType other than 1 or 2, for example 0. The whole logistics
            // block is hidden.
            car_layout.setVisibility(View.GONE);
            needLogistics.setText("无需物流");
            logistic_msg.setVisibility(View.GONE);
            description.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only back has this listener registered, so no other view id reaches this switch.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
