package com.mineza.sollelin.data;

import com.mineza.sollelin.bean.AllGame;

import java.util.List;

/**
 * Games the server returns for the uploaded apps; list may be null.
 */
public class GameUploadResponse {
    public List<AllGame.GameEntityRespVoListBean> list;
}
