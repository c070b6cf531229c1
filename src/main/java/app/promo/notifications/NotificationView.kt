/*
 * View contract for notifications that adds no members to BaseView.
 */
package app.promo.notifications

import app.promo.base.BaseView

interface NotificationView : BaseView
