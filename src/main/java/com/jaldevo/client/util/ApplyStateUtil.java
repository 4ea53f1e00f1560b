package com.jaldevo.client.util;

import com.jaldevo.client.entity.ApplyInfoEntity;
import com.jaldevo.client.entity.FeatureStoreEntity;

/**
 * The state of one store release on the apply screen: 1 can apply, 2 a size is picked and not
 * yet sent, 4 applied and not drawn yet, 5 drawn, 0 ended without an application.
 */
public class ApplyStateUtil {

    public static int getApplyState(FeatureStoreEntity item) {
        ApplyInfoEntity applyInfo = item.getApply_info();
        if (applyInfo == null) {
            return "0".equals(item.getYaohaoIng()) ? 0 : 1;
        }
        if (applyInfo.isSelectSize()) {
            return 2;
        }
        if ("lucky".equals(applyInfo.getIs_drawed()) || "pass".equals(applyInfo.getIs_drawed())) {
            return 5;
        }
        return 4;
    }
}
