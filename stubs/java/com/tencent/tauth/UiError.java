// Stand-in for the QQ Connect SDK: no registry serves it and QQ sign-in/share can't be had here, so login and share report an error.
package com.tencent.tauth;

public class UiError {
    public final String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
