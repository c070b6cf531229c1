package app.promo.base

/**
 * View contract of a BasePresenter; MvpActivity implements it.
 */
interface BaseView
