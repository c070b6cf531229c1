/*
 * Notification presenter that adds nothing to BasePresenter and only passes the view to it.
 */
package app.promo.notifications

import app.promo.base.BasePresenter

class NotificationPresenter(view: NotificationView) : BasePresenter<NotificationView>(view)
