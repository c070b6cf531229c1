package app.promo.base

/**
 * Presenter bound to its view. MvpActivity creates it and forwards its lifecycle to these hooks,
 * which do nothing unless a subclass overrides them.
 */
open class BasePresenter<V : BaseView>(val view: V) {

    open fun onCreate() {}

    open fun onViewCreated() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onDestroy() {}
}
