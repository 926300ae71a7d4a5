/*
 * Builds one TextView from the starting intent. Each of subject, simple, user_name and post_id
 * that is present as a string extra becomes its own line, in that order; absent ones are skipped.
 * When exp is present, a last line adds the exp and point extras, with point defaulting to 0.
 */
package ibuger.lbbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the post given in the extras it is started with.
 */
public class LbbsPostViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"subject", "simple", "user_name", "post_id"}) {
            if (intent.getStringExtra(key) != null) {
                text.append(intent.getStringExtra(key)).append('\n');
            }
        }
        if (intent.hasExtra("exp")) {
            text.append("经验 +").append(intent.getIntExtra("exp", 0)).append("  积分 +").append(intent.getIntExtra("point", 0));
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
