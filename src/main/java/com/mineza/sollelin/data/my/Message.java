package com.mineza.sollelin.data.my;

import lombok.Data;

/**
 * One message's details (/mobile/api/message/info/{id}). Type 1 content is a page address.
 */
@Data
public class Message {
    public long messageId;
    public String title;
    public String time;
    public int type;
    public String content;
}
