package com.meltavia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AplicacionesTest {
    Context context = RuntimeEnvironment.getApplication();

    /** Installs a launcher app with that label and a colour of its own as its icon. */
    static void install(Context context, String label, String packageName, int colour) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
        shadowOf(context.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(colour));
    }

    @Before
    public void installApps() {
        install(context, "reloj", "com.example.reloj", Color.RED);
        install(context, " ¡Cámara Web!", "com.example.camara", Color.GREEN);
        install(context, "Mapas (Beta)", "com.example.mapas", Color.BLUE);
    }

    /** Taps a home tile or a grid cell as the user does. */
    static void tap(AdapterView<?> grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(cell, position, position);
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static String names(AdapterView<?> grid, int textId) {
        String[] names = new String[grid.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            names[i] = ((TextView) cell.findViewById(textId)).getText().toString();
        }
        return Arrays.toString(names);
    }

    Aplicaciones openFromHome() {
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
        tap(inicio.findViewById(R.id.listado), 0);
        return next(inicio, Aplicaciones.class);
    }

    @Test
    public void addAllFillsTheGridAndSearchTapAndBackWork() {
        Aplicaciones aplicaciones = openFromHome();
        assertFalse(aplicaciones.findViewById(R.id.listado).isShown());
        assertTrue(aplicaciones.findViewById(R.id.btn_todas).isShown());

        aplicaciones.findViewById(R.id.btn_todas).performClick();
        FavoritosTest.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);

        GridView grid = aplicaciones.findViewById(R.id.listado);
        assertTrue(grid.isShown());
        assertFalse(aplicaciones.findViewById(R.id.informacion).isShown());
        assertEquals("[Camara web, Mapas beta, Reloj]", names(grid, R.id.descripcion));
        ImageView icon = grid.getAdapter().getView(1, null, grid).findViewById(R.id.titular);
        assertEquals(Color.BLUE, ((ColorDrawable) icon.getDrawable()).getColor());

        Toolbar toolbar = aplicaciones.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.app_bar_search).getActionView();
        search.setQuery("MAPÁS", false);
        assertEquals("[Mapas beta]", names(grid, R.id.descripcion));

        tap(grid, 0);
        Intent launched = shadowOf(aplicaciones).getNextStartedActivity();
        assertEquals("com.example.mapas", launched.getComponent().getPackageName());

        aplicaciones.onBackPressed();
        next(aplicaciones, Inicio.class);
    }

    @Test
    public void configurarKeepsExactlyTheTickedApps() {
        Aplicaciones aplicaciones = openFromHome();
        shadowOf(aplicaciones).clickMenuItem(R.id.configurar);
        AplicacionesChecked checked = next(aplicaciones, AplicacionesChecked.class);

        AdapterView<?> list = checked.findViewById(R.id.checklistV_main);
        assertEquals("[Camara web, Mapas beta, Reloj]", names(list, R.id.name));
        tap(list, 2);
        tap(list, 0);
        tap(list, 1);
        tap(list, 2);

        checked.onBackPressed();
        Aplicaciones shown = next(checked, Aplicaciones.class);
        assertEquals("[Camara web, Mapas beta]", names(shown.findViewById(R.id.listado), R.id.descripcion));
    }
}
