/*
 * An ARouter provider type that declares nothing beyond IProvider.
 */
package com.syvetor.business.router.app;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IAppService extends IProvider {
}
