/*
 * Carries a tip text and an int status, with Lombok getters, setters, toString and a no-arg
 * constructor beside the full one.
 */
package com.mineza.sollelin.data;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
public class TipsResponse {
    public String tips;
    public int status;

    public TipsResponse(String tips, int status) {
        this.tips = tips;
        this.status = status;
    }

    /**
     * 是否需要展示 tips
     */
    public boolean shouldShowTips() {
        // Any nonzero status counts, negative values included; only 0 hides the tips.
        return status != 0;
    }
}
