/*
 * Minimal presenter and view contracts: views show a toast from a string resource or plain text,
 * and switch a loading indicator with a message.
 */
package com.torvarel.messageflowservice.component.ui;

import android.support.annotation.StringRes;

public interface IBaseContract {

    public interface IBasePresenter {

    }

    public interface IBaseView {

        void toastMsg(@StringRes int resId);

        void toastMsg(String resId);


        void setLoadingIndicator(@StringRes int resId, boolean active);
    }
}
