/*
 * Gives a title, an int limit and an ordered list of RewardNode entries.
 */
package com.mineza.sollelin.data;

import java.util.List;

public class VipProcessConfig {
    public String title;
    public int limit;
    public List<RewardNode> rewardNodes;
}
