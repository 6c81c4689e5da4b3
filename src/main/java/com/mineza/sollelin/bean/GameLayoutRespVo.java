/*
 * Models a response describing a tabbed game layout: a version string, a list of tabs and a list
 * of search suggestion strings. Each tab, a GameLayoutBean, holds a carousel of tappable banners
 * and a list of titled content sections. Each banner wraps an ActionDataBean that describes what a
 * tap leads to, and each section holds shared ItemsBean entries. Every class here is a plain
 * holder: each field is public and also reachable through a getter/setter pair that reads or
 * writes that same field with no checks, defaults or copies. So lists stay null until set, and a
 * setter keeps the caller's own list instance.
 */
package com.mineza.sollelin.bean;

import com.mineza.sollelin.data.regions.RegionsBean;

import java.util.List;
import com.mineza.sollelin.data.ItemsBean;

public class GameLayoutRespVo {


    /**
     * apiVersion : 版本号
     * gameLayout : [{"carousel":[{"actionData":{"applyType":"一键加速方式（0：无需填写账号，1：需要填写账号 选-1：表示应用市场入口）","connectType":"一键加速的方式类型【枚举：com.mineza.common.enums.ConnectTypeEnum】","iconUrl":"图标地址","id":"对应connectType的加速地址","name":"名称","packageName":"包名","regions":"地区列表","url":"网页地址"},"actionType":"点击类型（1：网页&应用市场,2：一键加速 选-3：占位）","id":"对应actionData","imageURL":"图片地址"}],"content":[{"items":[{"applyType":"一键加速方式（0：无需填写账号，1：需要填写账号 选-1：表示应用市场入口）","connectType":"连接类型（1；SDK,2;VPN）","iconUrl":"图标地址","id":"平台应用id","name":"名称","packageName":"包名","regions":"地区列表","url":"网页地址"}],"title":"区域标题"}],"listType":"列表类型【1：轮播图组  2:横向大图小区域 3:横向列表 4:横向小图小区域  5：横向滑动  6：筛选区   7【4+3】：横向加商店（滑动列表）】","selected":"是否选中","tabName":"分类名称"}]
     * searchContent : ["搜索内容"]
     */
    public String apiVersion;
    /**
     * One GameLayoutBean per tab; no initializer is declared, so callers must handle null as well
     * as an empty list.
     */
    public List<GameLayoutBean> gameLayout;
    /**
     * Plain strings with no wrapping object, unlike the tab and banner lists.
     */
    public List<String> searchContent;

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public List<GameLayoutBean> getGameLayout() {
        return gameLayout;
    }

    public void setGameLayout(List<GameLayoutBean> gameLayout) {
        this.gameLayout = gameLayout;
    }

    public List<String> getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(List<String> searchContent) {
        this.searchContent = searchContent;
    }

    /**
     * One tab of the layout. listType is kept as a String, so any numeric codes it carries are
     * compared as text, and nothing here stops a tab from filling carousel, content, both or
     * neither.
     */
    public static class GameLayoutBean {
        /**
         * carousel : [{"actionData":{"applyType":"一键加速方式（0：无需填写账号，1：需要填写账号 选-1：表示应用市场入口）","connectType":"一键加速的方式类型【枚举：com.mineza.common.enums.ConnectTypeEnum】","iconUrl":"图标地址","id":"对应connectType的加速地址","name":"名称","packageName":"包名","regions":"地区列表","url":"网页地址"},"actionType":"点击类型（1：网页&应用市场,2：一键加速 选-3：占位）","id":"对应actionData","imageURL":"图片地址"}]
         * content : [{"items":[{"applyType":"一键加速方式（0：无需填写账号，1：需要填写账号 选-1：表示应用市场入口）","connectType":"连接类型（1；SDK,2;VPN）","iconUrl":"图标地址","id":"平台应用id","name":"名称","packageName":"包名","regions":"地区列表","url":"网页地址"}],"title":"区域标题"}]
         * listType : 列表类型【1：轮播图组  2:横向大图小区域 3:横向列表 4:横向小图小区域  5：横向滑动  6：筛选区   7【4+3】：横向加商店（滑动列表）】
         * selected : 是否选中
         * tabName : 分类名称
         */
        public List<CarouselBean> carousel;
        /**
         * Sections use the shared ItemsBean type from the data package rather than a nested class,
         * so changes to that type reach every section.
         */
        public List<ContentBean> content;
        public String listType;
        /**
         * Primitive boolean, so a tab whose selected value was never set reads as false rather
         * than null.
         */
        public boolean selected;
        public String tabName;

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public void setCarousel(List<CarouselBean> carousel) {
            this.carousel = carousel;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public String getListType() {
            return listType;
        }

        public void setListType(String listType) {
            this.listType = listType;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        /**
         * One banner: an image address, an id and an int actionType that tells how actionData
         * should be used.
         */
        public static class CarouselBean {
            /**
             * actionData : {"applyType":"一键加速方式（0：无需填写账号，1：需要填写账号 选-1：表示应用市场入口）","connectType":"一键加速的方式类型【枚举：com.mineza.common.enums.ConnectTypeEnum】","iconUrl":"图标地址","id":"对应connectType的加速地址","name":"名称","packageName":"包名","regions":"地区列表","url":"网页地址"}
             * actionType : 点击类型（1：网页&应用市场,2：一键加速 选-3：占位）
             * id : 对应actionData
             * imageURL : 图片地址
             */
            public ActionDataBean actionData;
            /**
             * An int, unlike the String listType of the tab, so it reads as 0 when never set.
             */
            public int actionType;
            public String id;
            public String imageURL;

            public ActionDataBean getActionData() {
                return actionData;
            }

            public void setActionData(ActionDataBean actionData) {
                this.actionData = actionData;
            }

            public int getActionType() {
                return actionType;
            }

            public void setActionType(int actionType) {
                this.actionType = actionType;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImageURL() {
                return imageURL;
            }

            public void setImageURL(String imageURL) {
                this.imageURL = imageURL;
            }

            /**
             * Target of a banner tap, with text fields for naming, icon, package, connection and
             * apply settings.
             */
            public static class ActionDataBean {
                /**
                 * applyType : 一键加速方式（0：无需填写账号，1：需要填写账号 选-1：表示应用市场入口）
                 * connectType : 一键加速的方式类型【枚举：com.mineza.common.enums.ConnectTypeEnum】
                 * iconUrl : 图标地址
                 * id : 对应connectType的加速地址
                 * name : 名称
                 * packageName : 包名
                 * regions : 地区列表
                 * url : 网页地址
                 */
                public String applyType;
                /**
                 * Held as a String, so any enum or numeric mapping for it happens outside this
                 * class.
                 */
                public String connectType;
                public String iconUrl;
                public String id;
                public String name;
                public String packageName;
                /**
                 * Typed as a list of RegionsBean objects, so each region is a structured object
                 * rather than a plain string.
                 */
                public List<RegionsBean> regions;
                /**
                 * The field and its accessors getURL/setURL use the capitalised name URL, so any
                 * binding by field or property name sees that exact spelling.
                 */
                public String URL;

                public String getApplyType() {
                    return applyType;
                }

                public void setApplyType(String applyType) {
                    this.applyType = applyType;
                }

                public String getConnectType() {
                    return connectType;
                }

                public void setConnectType(String connectType) {
                    this.connectType = connectType;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPackageName() {
                    return packageName;
                }

                public void setPackageName(String packageName) {
                    this.packageName = packageName;
                }

                public List<RegionsBean> getRegions() {
                    return regions;
                }

                public void setRegions(List<RegionsBean> regions) {
                    this.regions = regions;
                }

                public String getURL() {
                    return URL;
                }

                public void setURL(String URL) {
                    this.URL = URL;
                }
            }
        }

        /**
         * One titled section of a tab, pairing a heading with its item list.
         */
        public static class ContentBean {
            /**
             * items : [{"applyType":"一键加速方式（0：无需填写账号，1：需要填写账号 选-1：表示应用市场入口）","connectType":"连接类型（1；SDK,2;VPN）","iconUrl":"图标地址","id":"平台应用id","name":"名称","packageName":"包名","regions":"地区列表","url":"网页地址"}]
             * title : 区域标题
             */
            public List<ItemsBean> items;
            /**
             * Plain text heading; it is stored independently of items, so a title may exist with a
             * null or empty item list.
             */
            public String title;

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }
    }
}
