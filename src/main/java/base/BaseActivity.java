package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the hub, the web page and the image viewer: an AppCompat activity.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
