// Stand-in for the Banner 1.4 library (com.youth.banner): that version is not served by any registry; a plain carousel showing one image at a time.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
