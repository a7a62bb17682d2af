// Stand-in for io.reactivex.rxjava3.functions.Action (minified p2.a.a.d.a).
package p2.a.a.d;

public interface a extends io.reactivex.rxjava3.functions.Action {
}
