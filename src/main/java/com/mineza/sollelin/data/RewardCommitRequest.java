package com.mineza.sollelin.data;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Claims the reward of one watched reward ad for a user.
 */
@Data
@AllArgsConstructor
public class RewardCommitRequest {
    private int userId;
    private String rewardTag;
}
