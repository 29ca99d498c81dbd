package com.github.gzuliyujiang.wheelpicker.contract;

import java.util.List;

/** Stand-in for the gzuliyujiang WheelPicker LinkageProvider (not on Maven Central): the data of a three-level linked picker. */
public interface LinkageProvider {
    boolean firstLevelVisible();

    boolean thirdLevelVisible();

    List<?> provideFirstData();

    List<?> linkageSecondData(int firstIndex);

    List<?> linkageThirdData(int firstIndex, int secondIndex);

    int findFirstIndex(Object firstValue);

    int findSecondIndex(int firstIndex, Object secondValue);

    int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue);
}
