/*
 * Room type converters that store lists of extra-content beans, lists of regions, lists of strings
 * and single regions as JSON text through Gson, and read them back. Each call creates a new Gson.
 * The list readers use a TypeToken so that Gson rebuilds the declared element type.
 */
package app.game.converter;

import com.google.gson.reflect.TypeToken;
import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.mineza.sollelin.bean.AllGame;
import com.mineza.sollelin.data.regions.RegionsBean;

import java.lang.reflect.Type;
import java.util.List;

import com.blankj.utilcode.util.StringUtils;

public class GameTypeConverters {
    @TypeConverter
    public List<AllGame.GameExtraContentBean> jsonToExtraContent(String value) {
        Type listType = new TypeToken<List<AllGame.GameExtraContentBean>>() {
        }.getType();
        // Gson returns null for a null input string, so a NULL column reads back as a null list.
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public String extraContentToJson(List<AllGame.GameExtraContentBean> list) {
        // Gson turns a null list into the text "null", which jsonToExtraContent reads back as
        // null.
        return new Gson().toJson(list);
    }

    @TypeConverter
    public String regionToJson(RegionsBean value) {
        // A null region is stored as SQL NULL, not as the text "null".
        return value == null ? null : new Gson().toJson(value);
    }

    @TypeConverter
    public String regionsToJson(List<RegionsBean> list) {
        return new Gson().toJson(list);
    }

    @TypeConverter
    public RegionsBean jsonToRegion(String value) {
        // Both a null and an empty string read back as a null region.
        return StringUtils.isEmpty(value) ? null : new Gson().fromJson(value, RegionsBean.class);
    }

    @TypeConverter
    public List<RegionsBean> jsonToRegions(String value) {
        Type listType = new TypeToken<List<RegionsBean>>() {
        }.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public List<String> jsonToStrings(String value) {
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public String stringsToJson(List<String> value) {
        return new Gson().toJson(value);
    }
}
