package results;

import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import d4.l_2;
import report.ValidationReporter;

/**
 * Turns a callable function's result (a list of sticker documents) into stickers, and records why WhatsApp
 * refused a sticker pack. A failed call gives an empty list, so the screen still ends its loading state.
 */
public class ResultLogger extends ValidationReporter implements Continuation<l_2, Object> {

    /**
     * Every report goes through a new instance, because the reporter holds no state.
     */
    public static void log(String validationError) {
        new ResultLogger().report(validationError);
    }

    @Override
    public Object then(Task<l_2> task) {
        // isSuccessful is checked first because getResult throws on a failed task. A failure, or a
        // missing result or payload, gives an empty list instead of an error.
        if (!task.isSuccessful() || task.getResult() == null || task.getResult().a == null) {
            return new ArrayList<>();
        }
        Gson gson = new Gson();
        // The payload is written to JSON and read back as List<StickerInfo>, so Gson fills each
        // sticker's fields by name whatever shape the payload arrived in.
        return gson.fromJson(gson.toJson(task.getResult().a), new TypeToken<List<StickerInfo>>() { }.getType());
    }
}
