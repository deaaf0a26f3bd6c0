// Stands in for RxEasyHttp's IProgressDialog: hands a ProgressDialogCallBack the dialog it shows.
package com.zhouyou.http.subsciber;

import android.app.Dialog;

public interface IProgressDialog {
    Dialog getDialog();
}
