// Stands in for RxEasyHttp's ProgressDialogCallBack: shows the IProgressDialog's dialog while the
// request runs.
package com.zhouyou.http.callback;

import android.app.Dialog;

import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

public abstract class ProgressDialogCallBack<T> extends CallBack<T> {

    private final IProgressDialog progressDialog;
    private final boolean isShowProgress;
    private final boolean isCancel;
    private Dialog dialog;

    public ProgressDialogCallBack(IProgressDialog progressDialog) {
        this(progressDialog, true, false);
    }

    public ProgressDialogCallBack(IProgressDialog progressDialog, boolean isShowProgress, boolean isCancel) {
        this.progressDialog = progressDialog;
        this.isShowProgress = isShowProgress;
        this.isCancel = isCancel;
    }

    /**
     * getDialog() is asked once per request: each call may build a new dialog.
     */
    @Override
    public void onStart() {
        if (isShowProgress && progressDialog != null) {
            dialog = progressDialog.getDialog();
            if (dialog != null) {
                // Cancelling only closes the dialog here; RxEasyHttp also cancels the request.
                dialog.setCancelable(isCancel);
                dialog.show();
            }
        }
    }

    /**
     * Nothing to do here: the dialog goes in onCompleted, so a subclass need not call super.
     */
    @Override
    public void onError(ApiException e) {
    }

    @Override
    public void onCompleted() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
