package app.client.core.manager.login

import android.content.Context
import app.main.core.account.check.LoginValidator

/**
 * The login gate as the homepage names it: the same check and route as [LoginValidator].
 */
class LoginValid(context: Context) : LoginValidator(context)
