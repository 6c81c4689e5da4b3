/*
 * Models a game catalogue payload made of a list of strings, a list of game entries, carousel
 * slides and a version string. Nested static classes describe each entry, each slide, the data a
 * slide points to and the extra buttons on a game. Every class is a mutable bean whose public
 * fields can also be read and written through plain getters and setters. No method validates or
 * copies anything, so a list passed to a setter is the same reference the getter later returns.
 */
package com.mineza.sollelin.bean;

import com.mineza.sollelin.data.regions.RegionsBean;

import java.util.List;

public class AllGame {

    /**
     * Plain strings that stay null until set or assigned directly, so callers must check for null
     * before iterating.
     */
    public List<String> searchContent;
    /**
     * Game entries in list order; each entry carries an int id, unlike the String id used by
     * carousel action data.
     */
    public List<GameEntityRespVoListBean> gameEntityRespVoList;
    /**
     * Carousel slides, each pairing an int action type with an ActionDataBean.
     */
    public List<GameCarouselVosBean> gameCarouselVos;
    /**
     * Held as free text; nothing here parses or compares it.
     */
    public String version;

    public List<GameCarouselVosBean> getGameCarouselVos() {
        return gameCarouselVos;
    }

    public List<GameEntityRespVoListBean> getGameEntityRespVoList() {
        return gameEntityRespVoList;
    }

    public List<String> getSearchContent() {
        return searchContent;
    }

    public String getVersion() {
        return version;
    }

    public void setGameCarouselVos(List<GameCarouselVosBean> gameCarouselVos) {
        this.gameCarouselVos = gameCarouselVos;
    }

    public void setGameEntityRespVoList(List<GameEntityRespVoListBean> gameEntityRespVoList) {
        this.gameEntityRespVoList = gameEntityRespVoList;
    }

    public void setSearchContent(List<String> searchContent) {
        this.searchContent = searchContent;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * One game entry: identity strings, a list of region beans, a list of style strings, a list of
     * extra buttons and a web flag.
     */
    public static class GameEntityRespVoListBean {

        public int id;
        public String name;
        public String packageName;
        public String iconUrl;
        public String connectType;
        public String applyType;

        /**
         * Reuses RegionsBean from the regions package, the same type that ActionDataBean holds.
         */
        public List<RegionsBean> regions;
        public List<String> style;
        public List<GameExtraContentBean> gameExtra;
        /**
         * A boolean field read through isWebGame, following the bean naming rule for boolean
         * getters; it defaults to false.
         */
        public boolean webGame;

        public boolean isWebGame() {
            return webGame;
        }

        public String getApplyType() {
            return applyType;
        }

        public String getConnectType() {
            return connectType;
        }

        public List<GameExtraContentBean> getGameExtra() {
            return gameExtra;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }

        public List<RegionsBean> getRegions() {
            return regions;
        }

        public List<String> getStyle() {
            return style;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public void setConnectType(String connectType) {
            this.connectType = connectType;
        }

        public void setGameExtra(List<GameExtraContentBean> gameExtra) {
            this.gameExtra = gameExtra;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setRegions(List<RegionsBean> regions) {
            this.regions = regions;
        }

        public void setStyle(List<String> style) {
            this.style = style;
        }
    }

    /**
     * One carousel slide, in which the int id and actionType sit beside a nested ActionDataBean
     * holding the target's details.
     */
    public static class GameCarouselVosBean {

        /**
         * 首页展示位置
         */
        public int id;
        /**
         * 推送类型
         */
        public int actionType;
        /**
         * Null until set; getActionData returns it unchanged, so callers reading through it must
         * handle null.
         */
        public ActionDataBean actionData;
        /**
         * 入口图片
         */
        public String imageURL;

        public ActionDataBean getActionData() {
            return actionData;
        }

        public int getActionType() {
            return actionType;
        }

        public int getId() {
            return id;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setActionData(ActionDataBean actionData) {
            this.actionData = actionData;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        /**
         * Target details for a slide; here the id is a String and the URL field is upper-case,
         * unlike the int ids and the lower-case url field in the other classes.
         */
        public static class ActionDataBean {

            public String id;
            public String name;
            public String packageName;
            public String iconUrl;
            public String connectType;
            /**
             * The upper-case name carries into the accessors getURL and setURL.
             */
            public String URL;
            public List<RegionsBean> regions;
            public String applyType;

            public String getApplyType() {
                return applyType;
            }

            public String getConnectType() {
                return connectType;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPackageName() {
                return packageName;
            }

            public List<RegionsBean> getRegions() {
                return regions;
            }

            public String getURL() {
                return URL;
            }

            public void setApplyType(String applyType) {
                this.applyType = applyType;
            }

            public void setConnectType(String connectType) {
                this.connectType = connectType;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public void setRegions(List<RegionsBean> regions) {
                this.regions = regions;
            }

            public void setURL(String URL) {
                this.URL = URL;
            }

            /**
             * Builds a one-line text form that wraps each string field in single quotes and
             * renders regions through the list's own toString, in a fixed order that puts regions
             * before connectType and applyType. A null string prints inside the quotes, so id "7"
             * with a null name gives ActionDataBean{id='7', name='null', ..., while a null list
             * prints as regions=null.
             */
            @Override
            public String toString() {
                return "ActionDataBean{" +
                        "id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", packageName='" + packageName + '\'' +
                        ", iconUrl='" + iconUrl + '\'' +
                        ", URL='" + URL + '\'' +
                        ", regions=" + regions +
                        ", connectType='" + connectType + '\'' +
                        ", applyType='" + applyType + '\'' +
                        '}';
            }
        }
    }

    /**
     * Extra button for a game entry, holding a url, a button name and a boxed Integer button type.
     */
    public static class GameExtraContentBean {
        public String url;
        public String buttonName;
        /**
         * Boxed Integer, so an unset value is null rather than 0, and unboxing it into an int
         * throws NullPointerException.
         */
        public Integer buttonType;

        public String getButtonName() {
            return buttonName;
        }

        public Integer getButtonType() {
            return buttonType;
        }

        public String getUrl() {
            return url;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public void setButtonType(Integer buttonType) {
            this.buttonType = buttonType;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
