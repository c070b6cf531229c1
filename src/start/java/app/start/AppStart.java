package app.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.market.MarketTestBase;
import app.market.main.MarketMainActivity;
import app.market.resources.ViewIds;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: MarketMainActivity with the market stand-in server running on 127.0.0.1, the
 * app pointed at it (MarketTestBase). Once the first refresh has landed it prints what the screen
 * shows and saves the window as target/market-main.png.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends MarketTestBase {

    @Test
    public void start() throws Exception {
        MarketMainActivity activity = Robolectric.buildActivity(MarketMainActivity.class).setup().get();
        RecyclerView list = activity.binding.recyclerView;
        waitFor(() -> list.getChildCount() > 0 && !activity.binding.swipeRefreshLayout.isRefreshing());

        System.out.println("Market server: " + server.url());
        System.out.println("Toolbar: " + activity.binding.toolbar.getTitle());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(ViewIds.item_category_name);
            System.out.println("Category: " + label.getText());
        }

        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/market-main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/market-main.png");
    }
}
