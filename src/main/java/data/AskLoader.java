package data;

/**
 * 问题详情页留给加载器的位置（详情由 PromotionInfo 取）
 */
public class AskLoader {
}
