/*
 * Handles the broadcast raised when a push notification is opened. It parses the JSON extra into a
 * Jpush, then either launches StartActivity when AppManager tracks no activities, or opens
 * MessageTypeActivity carrying the parsed message type. Every exception is caught and only
 * printed.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quabeNor.zhuxinIntelligence.activity.MessageTypeActivity;
import com.quabeNor.zhuxinIntelligence.activity.StartActivity;
import com.quabeNor.zhuxinIntelligence.util.AppManager;
import com.google.gson.Gson;

public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // Only the notification-opened action is handled; any other action does nothing.
            if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                //打开了推送通知
                String jpush = bundle.getString("cn.jpush.android.EXTRA");
                if (null != jpush) {
                    Gson gson = new Gson();
                    Jpush push = gson.fromJson(jpush, Jpush.class);
                    // With zero tracked activities, StartActivity is launched and the parsed
                    // payload is not used.
                    int size = AppManager.getAppManager().ListSize();
                    if (size == 0) {
                        Intent i = new Intent(context, StartActivity.class);
                        // NEW_TASK is needed because the activity is started from a receiver
                        // Context rather than from an Activity.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } else {
                        if (push != null) {
                            Intent i = new Intent(context, MessageTypeActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                // A null or non-numeric message_type makes parseInt throw; the
                                // error is printed and the activity still starts, just without the
                                // "type" extra.
                                i.putExtra("type", Integer.parseInt(push.getMessage_type()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            context.startActivity(i);
                        }
                    }
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
