/*
 * Describes one carousel slide: its image, action code, request payload and timestamps kept as
 * strings.
 */
package com.mineza.sollelin.data.game;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class GameCarouselVosBean {

    public Integer id;

    public Integer deviceType;

    public int actionType;

    public String imageURL;

    public String carouselReq;

    public String describe;

    public String createTime;

    public String updateTime;
    /**
     * For this boolean field, Lombok names the accessors isAd() and setAd().
     */
    public boolean isAd;


}
