/*
 * Stand-in for the Mapbox Maps SDK's Expression (com.mapbox.mapboxsdk.style.expressions): a style
 * expression, kept as its operator and arguments (the native renderer that evaluates them can't run
 * here). Only the operators the app builds, under the SDK's names.
 */
package com.mapbox.mapboxsdk.style.expressions;

import androidx.annotation.NonNull;

import java.util.Arrays;

public class Expression {
    private final String operator;
    private final Object[] arguments;

    Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    /**
     * In the SDK a number literal prints as the bare number, but this stub keeps the literal
     * operator, so literal(1) prints as ["literal", 1].
     */
    public static Expression literal(@NonNull Number number) {
        return new Expression("literal", number);
    }

    public static Expression get(@NonNull String key) {
        return new Expression("get", key);
    }

    public static Expression has(@NonNull String key) {
        return new Expression("has", key);
    }

    public static Expression all(@NonNull Expression... input) {
        return new Expression("all", (Object[]) input);
    }

    public static Expression gte(@NonNull Expression compareOne, @NonNull Expression compareTwo) {
        return new Expression(">=", compareOne, compareTwo);
    }

    public static Expression lt(@NonNull Expression compareOne, @NonNull Expression compareTwo) {
        return new Expression("<", compareOne, compareTwo);
    }

    public static Expression pow(@NonNull Expression first, @NonNull Expression second) {
        return new Expression("^", first, second);
    }

    public static Expression toNumber(@NonNull Expression input) {
        return new Expression("to-number", input);
    }

    public static Expression toString(@NonNull Expression input) {
        return new Expression("to-string", input);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[\"").append(operator).append('"');
        for (Object argument : arguments) {
            builder.append(", ").append(argument instanceof String ? "\"" + argument + "\"" : String.valueOf(argument));
        }
        return builder.append(']').toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Expression && operator.equals(((Expression) o).operator)
                && Arrays.equals(arguments, ((Expression) o).arguments);
    }

    @Override
    public int hashCode() {
        return 31 * operator.hashCode() + Arrays.hashCode(arguments);
    }
}
