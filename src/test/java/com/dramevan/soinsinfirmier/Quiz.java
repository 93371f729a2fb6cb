package com.dramevan.soinsinfirmier;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.dataRepositories.QuizQuerryListener;
import com.dramevan.soinsinfirmier.data.quiz.InitDatabase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** What the quiz tests share: Room reads off the main thread, and quiz.json as the key. */
final class Quiz {

    /** Calls a QuizRepository method and waits for what its listener answers. */
    @SuppressWarnings("unchecked")
    static <T> T answer(Consumer<QuizQuerryListener> call) throws InterruptedException {
        AtomicReference<Object> got = new AtomicReference<>();
        call.accept(got::set);
        return (T) Fresh.await(got::get);
    }

    /** Room refuses queries on the main thread, which is the test's. */
    static <T> T onWorker(Callable<T> query) throws Exception {
        FutureTask<T> task = new FutureTask<>(query);
        new Thread(task).start();
        return task.get(10, TimeUnit.SECONDS);
    }

    /** A private field of the activity, to know when its background load has answered. */
    static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The labels quiz.json gives the question, the right one first. */
    static List<String> propositions(String question) throws Exception {
        JSONArray all = InitDatabase.getJsonArray(RuntimeEnvironment.getApplication());
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("libele").equals(question)) {
                JSONArray props = all.getJSONObject(i).getJSONArray("propositions");
                List<String> labels = new ArrayList<>();
                for (int j = 0; j < props.length(); j++) {
                    JSONObject p = props.getJSONObject(j);
                    labels.add(p.optBoolean("istrue") ? 0 : labels.size(), p.getString("libele"));
                }
                return labels;
            }
        }
        throw new AssertionError("not in quiz.json: " + question);
    }

    /** The rows the recycler shows, laid out first. */
    static List<TextView> rows(RecyclerView recycler) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 4000);
        List<TextView> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add((TextView) recycler.getChildAt(i));
        }
        return rows;
    }
}
