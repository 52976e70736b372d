package unnamed;

import java.util.List;

/**
 * 级联数据源接口
 */
public interface CascadeDataSource {
    /**
     * 是否显示第一级
     */
    boolean firstLevelVisible();

    /**
     * 是否显示第三级
     */
    boolean thirdLevelVisible();

    /**
     * 第一级的数据
     */
    List<?> provideFirstData();

    /**
     * 第一级联动第二级数据
     *
     * @param firstIndex 第一级选项的下标
     *
     * @return 第二级联动后的数据
     */
    List<?> linkageSecondData(int firstIndex);

    /**
     * 第二级联动第三级数据
     *
     * @param firstIndex  第一级选项的下标
     * @param secondIndex 第二级选项的下标
     *
     * @return 第三级联动后的数据
     */
    List<?> linkageThirdData(int firstIndex, int secondIndex);

    /**
     * 根据默认数据来确定第一级的下标
     */
    int findFirstIndex(Object defaultValue);

    /**
     * 根据默认数据来确定第二级的下标
     */
    int findSecondIndex(int firstIndex, Object defaultValue);

    /**
     * 根据默认数据来确定第三级的下标
     */
    int findThirdIndex(int firstIndex, int secondIndex, Object defaultValue);
}
