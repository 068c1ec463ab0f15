package app.ui.media;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import f.b.a.Glide;
import f.b.a.g_2;
import f.b.a.n.o.j_2;
import f.b.a.n.o.q;
import f.b.a.r.h_2;
import f.k.d.a;
import f.k.d.b;

/**
 * Image loader backed by Glide for a component that reports load success or failure through the
 * given callback.
 */
public class GlideImageLoader implements a {

    /**
     * Shared options: the error icon on failure, high priority, and the cache strategy from j_2.c.
     * Only method d applies them.
     */
    public h_2 requestOptions = new h_2()
            .m(android.R.drawable.stat_notify_error)
            .b0(g_2.HIGH)
            .k(j_2.c);


    @Override
    public void a(Fragment fragment, String url, ImageView view, final b callback) {

        Glide.v(fragment)
                .t(url)
                .o0(new f.b.a.r.g_2<Drawable>() {
                    @Override
                    public boolean d(Drawable resource, Object model, f.b.a.r.l.h_2<Drawable> target, f.b.a.n.a dataSource, boolean isFirstResource) {
                        callback.b();
                        return false;
                    }

                    @Override
                    public boolean l(q e, Object model, f.b.a.r.l.h_2<Drawable> target, boolean isFirstResource) {
                        callback.a(null);
                        return false;
                    }
                })
                .z0(view);

    }

    @Override
    public void b(Context applicationContext) {
        Glide.c(applicationContext)
                .b();
    }

    @Override
    public void c(Fragment fragment) {
        // Pauses requests tied to this fragment. It does not clear them.
        Glide.v(fragment)
                .onStop();
    }

    @Override
    public void d(Fragment fragment, String url, ImageView view, final b callback) {

        Glide.v(fragment)
                .t(url)
                .B0(new f.b.a.r.g_2<Drawable>() {
                    @Override
                    public boolean d(Drawable resource, Object model, f.b.a.r.l.h_2<Drawable> target, f.b.a.n.a dataSource, boolean isFirstResource) {
                        callback.b();
                        return false;
                    }

                    @Override
                    public boolean l(q e, Object model, f.b.a.r.l.h_2<Drawable> target, boolean isFirstResource) {
                        callback.a(null);
                        return false;
                    }
                })
                .a(requestOptions)
                .z0(view);
    }
}
