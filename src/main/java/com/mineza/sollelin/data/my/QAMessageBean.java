/*
 * Models one page of FAQ entries: a Page object with paging counters and a list of question and
 * answer entries. Lombok @Data covers the outer class, while the nested classes get only getters
 * and setters.
 */
package com.mineza.sollelin.data.my;

import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 常见问题实体
 */
@Data
@NoArgsConstructor
public class QAMessageBean {
    /*
     * 页面
     */
    public Page page;
    /*
     * 问题详情集合
     */
    public List<DetailList> list;

    /**
     * Stores both references as given, so either may be null.
     */
    public QAMessageBean(Page page, List<DetailList> list) {
        this.page = page;
        this.list = list;
    }

    @Getter
    @Setter
    public static class DetailList {
        /**
         * id
         */
        public int id;
        /**
         * 问题
         */
        public String question;
        /**
         * 答案
         */

        public String answer;
        /**
         * 类型 1.加速问题 2.安全问题 3.收费问题 4.优惠问题 5.其他问题
         */
        public int type;

    }

    @Getter
    @Setter
    public static class Page {
        /**
         * 总数
         */
        public int total;
        /**
         * 当前页面
         */
        public int page;
        /**
         * 每页大小
         */
        public int size;

    }

}
