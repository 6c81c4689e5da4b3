/*
 * Event payload holding the user's choice in the rating dialog.
 */
package com.mineza.sollelin.data.BuriedPoint;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class FiveStar {
    // 五星好评弹窗的选择: 0 去应用商店评分, 1 去反馈
    public int fiveStar;

}
