package com.mineza.sollelin.data;

import lombok.AllArgsConstructor;

/**
 * One installed app submitted for acceleration: its package name and label.
 */
@AllArgsConstructor
public class AppAccRequest {
    public String packageName;
    public String name;
}
