/*
 * Wraps a final list of ClicksTemplate; because the field is final, @Data generates a getter but
 * no setter for it.
 */
package com.mineza.sollelin.data;

import java.util.List;

import lombok.Data;

/**
 * 模板仓库列表 响应体
 */
@Data
public class TemplateRepositoryResponse {

    public final List<ClicksTemplate> list;

    public TemplateRepositoryResponse(List<ClicksTemplate> list) {
        this.list = list;
    }

}
