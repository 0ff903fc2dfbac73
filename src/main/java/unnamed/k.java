package unnamed;

import android.graphics.Paint;

/**
 * A painted path of a vector drawable's tree: fill and stroke colours with their alphas, stroke
 * width, join, cap and miter, and the trim start, end and offset (fractions of the length).
 */
final class k extends m {
    int a = 0;
    float b = 0.0F;
    int c = 0;
    float d = 1.0F;
    float e = 1.0F;
    float f_3 = 0.0F;
    float g = 1.0F;
    float h = 0.0F;
    Paint.Cap i = Paint.Cap.BUTT;
    Paint.Join j = Paint.Join.MITER;
    float k = 4.0F;

    k() {
    }

    k(k copy) {
        p.set(copy.p);
        a = copy.a;
        b = copy.b;
        c = copy.c;
        d = copy.d;
        e = copy.e;
        f_3 = copy.f_3;
        g = copy.g;
        h = copy.h;
        i = copy.i;
        j = copy.j;
        k = copy.k;
    }
}
