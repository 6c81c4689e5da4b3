/*
 * Turns a classify-info response into navigation. The response's id list and the style name of the
 * ClassifyList given at construction go into an Intent, which the stored activity uses to open
 * GameMoreActivity.
 */
package app.assist;

import retrofit2.Call;
import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.game.ClassifyBean;
import com.mineza.sollelin.data.game.ClassifyInfoBean;
import com.mineza.sollelin.avtivity.GameMoreActivity;

import java.util.ArrayList;

import app.net.ApiCallback;

public class AssistClassifyCallback extends ApiCallback<ClassifyInfoBean> {
    public final Activity activity;
    public final ClassifyBean.ClassifyList list;

    /**
     * The loading flag is passed to ApiCallback; list supplies only the style name sent under the
     * homeName extra.
     */
    public AssistClassifyCallback(Activity a, boolean loading, ClassifyBean.ClassifyList list) {
        super(loading);
        this.activity = a;
        this.list = list;
    }

    @Override
    public void onServerError(Call<HttpResponse<ClassifyInfoBean>> call, int code, String message) {
        super.onServerError(call, code, message);
    }

    @Override
    public void onSuccess(Call<HttpResponse<ClassifyInfoBean>> call, @NonNull ClassifyInfoBean resp) {
        Intent intent = new Intent(this.activity, GameMoreActivity.class);
        // putIntegerArrayListExtra needs an ArrayList, so getList must return one at runtime; any
        // other List type throws ClassCastException at this cast.
        ArrayList<Integer> as = (ArrayList<Integer>) resp.getList();
        intent.putIntegerArrayListExtra("integerListKey", as);
        intent.putExtra("homeName", this.list.getStyleName());
        this.activity.startActivity(intent);
    }
}
