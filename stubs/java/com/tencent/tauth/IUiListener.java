// Stand-in for the QQ Connect SDK: no registry serves it and QQ sign-in/share can't be had here, so login and share report an error.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
