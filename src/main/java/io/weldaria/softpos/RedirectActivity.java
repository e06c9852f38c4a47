package io.weldaria.softpos;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The redirect screen, declared in the manifest. Its screen and its handlers (the click and launch
 * listeners in o/) come with the screens.
 */
public class RedirectActivity extends AppCompatActivity {
}
