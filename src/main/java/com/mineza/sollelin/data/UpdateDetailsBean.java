/*
 * Describes one game's APK by int gameId, keeping version, size and update time all as strings
 * with no parsing, plus Lombok accessors and two constructors.
 */
package com.mineza.sollelin.data;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class UpdateDetailsBean {
    public int gameId;
    public String apkVersion;
    public String apkSize;
    public String apkUpdateTime;

    public UpdateDetailsBean(int gameId, String apkVersion, String apkSize, String apkUpdateTime) {
        this.gameId = gameId;
        this.apkVersion = apkVersion;
        this.apkSize = apkSize;
        this.apkUpdateTime = apkUpdateTime;
    }
}
