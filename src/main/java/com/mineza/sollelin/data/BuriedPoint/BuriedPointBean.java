/*
 * Holds a token and a list of entries, each with an int id, an int time and a string value.
 */
package com.mineza.sollelin.data.BuriedPoint;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class BuriedPointBean {

    /**
     * token : sfsad/fd+gfd-sfsad/fdf=
     * list : [{"id":123,"time":1500880970,"valve":"field1"}]
     */

    public String token;
    public List<ListBean> list;

    @Getter
    @ToString
    public static class ListBean {
        /**
         * id : 123
         * time : 1500880970
         * valve : field1
         */
        @Setter
        public int id;
        @Setter
        public int time;
        public String valve;

        /**
         * valve gets no Lombok setter. It is written only through setValue, whose name differs
         * from the generated getter getValve.
         */
        public void setValue(String valve) {
            this.valve = valve;
        }
    }

}
