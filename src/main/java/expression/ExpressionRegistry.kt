/*
 * Pairs the Expression base with its ViewerExpression and UnarySucc subclasses and their
 * serializers.
 */
package expression

import core.SerializersModuleBuilderBase

object ExpressionRegistry : SerializersModuleBuilderBase<Expression>(
    Expression::class, ViewerExpression::class to ViewerExpressionSerializer,
    UnarySucc::class to UnarySuccSerializer
)
