/*
 * Room row in the "downloadable" table recording, per game, the package name, version code and
 * whether the update is forced. Lombok supplies the all-arguments constructor and the accessors.
 * The second constructor is marked @Ignore so Room does not use it, and it builds a row from a
 * server UpdateBean.
 */
package app.download.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.mineza.sollelin.data.SupportDownloadBean;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 存储游戏是否可下载
 */
@Entity(tableName = "downloadable", indices = {
        @Index(value = {"id", "game_id", "package_name"})
})
@AllArgsConstructor
@Data
public class DownloadableEntity {

    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "game_id")
    public int gameId;

    @ColumnInfo(name = "package_name")
    public String packageName;

    /**
     * 服务器响应过来的是版本代码！
     */
    @ColumnInfo(name = "version")
    public int versionCode;

    /**
     * 判断是不是强制更新
     */
    @ColumnInfo(name = "force_update")
    public boolean forceUpdate;

    @Ignore
    public DownloadableEntity(SupportDownloadBean.UpdateBean updateBean) {
        // Passes id 0 so Room assigns an id on insert. forceUpdate is true only when
        // getForceUpdate() equals 1, so 0, 2 or any other value gives false.
        this(0,
                updateBean.getGameId(),
                updateBean.getPackageName(),
                updateBean.getVersionCode(),
                updateBean.getForceUpdate() == 1);
    }

}
