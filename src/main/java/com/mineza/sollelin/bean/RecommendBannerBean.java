/*
 * Wraps a list of GameImageResRespVo items with accessors, a text form and equality based on that
 * list. The constructor and setter store the given reference, so later changes to the list through
 * another reference show up here and change the hash.
 */
package com.mineza.sollelin.bean;

import java.util.List;
import com.mineza.sollelin.data.game.GameImageResRespVo;

public class RecommendBannerBean {

    public List<GameImageResRespVo> list;

    public RecommendBannerBean(List<GameImageResRespVo> list) {
        this.list = list;
    }

    public RecommendBannerBean() {
    }
    public List<GameImageResRespVo> getList() {
        return this.list;
    }

    public void setList(List<GameImageResRespVo> list) {
        this.list = list;
    }

    public String toString() {
        return "RecommendBannerBean(list=" + this.getList() + ")";
    }

    public int hashCode() {
        int result = 1;
        result = result * 59;
        List<GameImageResRespVo> list = this.getList();
        // Adds 59 to List.hashCode, or to 43 for a null list; an empty list hashes to 1 under the
        // List contract, giving 60.
        return result + (list == null ? 43 : list.hashCode());
    }

    public boolean canEqual(Object other) {
        return other instanceof RecommendBannerBean;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof RecommendBannerBean)) {
            return false;
        } else {
            RecommendBannerBean other = (RecommendBannerBean)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                List<GameImageResRespVo> this$list = this.getList();
                List<GameImageResRespVo> other$list = other.getList();
                // Delegates to List.equals, which compares size and then elements in order using
                // each element's equals; a null list matches only null.
                if (this$list == null) {
                    if (other$list != null) {
                        return false;
                    }
                } else if (!this$list.equals(other$list)) {
                    return false;
                }

                return true;
            }
        }
    }
}
