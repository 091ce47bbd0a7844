/*
 * Runnable that, when run, shows the weibo_network_unavaiable message on the owner's activity
 * through AlertUtil.
 */
package com.telsarel.babypaintmobile;

import com.telsarel.babypaintmobile.utils.AlertUtil;
import com.telsarel.hdkbabypaintmobile.R;

class WeiboNetworkAlertTask
implements Runnable
{
  final WeiboAlertHost owner;

  WeiboNetworkAlertTask(WeiboAlertHost paramWeiboAlertHost)
  {
    this.owner = paramWeiboAlertHost;
  }
  
  public void run()
  {
    AlertUtil.showMessage(this.owner.activity, R.string.weibo_network_unavaiable);
  }
}
