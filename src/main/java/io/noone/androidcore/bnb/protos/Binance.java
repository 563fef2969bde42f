package io.noone.androidcore.bnb.protos;

import com.google.protobuf.g;
import com.google.protobuf.k0;
import com.google.protobuf.n;
import com.google.protobuf.v;
import com.google.protobuf.y;
import com.google.protobuf.z;
import com.walletconnect.va1;
import com.walletconnect.wk7;
import com.walletconnect.zw6;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class Binance {

    private Binance() {}

    public static void registerAllExtensions(n registry) { }

    public static final class SendOrder extends v<SendOrder, SendOrder.Builder> implements SendOrderOrBuilder {
        public static final int INPUTS_FIELD_NUMBER = 1;
        public static final int OUTPUTS_FIELD_NUMBER = 2;
        private static final SendOrder DEFAULT_INSTANCE;
        private static volatile wk7<SendOrder> PARSER;
        private byte memoizedIsInitialized = (byte) 2;
        private y.i<Input> inputs_ = v.emptyProtobufList();
        private y.i<Output> outputs_ = v.emptyProtobufList();

        static {
            SendOrder defaultInstance = new SendOrder();
            DEFAULT_INSTANCE = defaultInstance;
            v.registerDefaultInstance(SendOrder.class, defaultInstance);
        }

        private SendOrder() {
        }

        @Override
        public List<Input> getInputsList() {
            return inputs_;
        }

        public InputOrBuilder getInputsOrBuilder(int i) {
            return this.inputs_.get(i);
        }

        @Override
        public int getInputsCount() {
            return this.inputs_.size();
        }

        @Override
        public Input getInputs(int i) {
            return this.inputs_.get(i);
        }

        public List<? extends InputOrBuilder> getInputsOrBuilderList() {
            return inputs_;
        }

        private void setInputs(int i, Input input) {
            input.getClass();
            ensureInputsIsMutable();
            this.inputs_.set(i, input);
        }

        private void addInputs(Input input) {
            input.getClass();
            ensureInputsIsMutable();
            this.inputs_.add(input);
        }

        private void addInputs(int i, Input input) {
            input.getClass();
            ensureInputsIsMutable();
            this.inputs_.add(i, input);
        }

        private void addAllInputs(Iterable<? extends Input> iterable) {
            ensureInputsIsMutable();
            com.google.protobuf.b.addAll(iterable, this.inputs_);
        }

        private void clearInputs() {
            this.inputs_ = v.emptyProtobufList();
        }

        private void removeInputs(int i) {
            ensureInputsIsMutable();
            this.inputs_.remove(i);
        }

        private void ensureInputsIsMutable() {
            y.i<Input> current = this.inputs_;
            if (!current.r()) {
                this.inputs_ = v.mutableCopy(current);
            }
        }

        @Override
        public List<Output> getOutputsList() {
            return outputs_;
        }

        public OutputOrBuilder getOutputsOrBuilder(int i) {
            return this.outputs_.get(i);
        }

        @Override
        public int getOutputsCount() {
            return this.outputs_.size();
        }

        @Override
        public Output getOutputs(int i) {
            return this.outputs_.get(i);
        }

        public List<? extends OutputOrBuilder> getOutputsOrBuilderList() {
            return outputs_;
        }

        private void setOutputs(int i, Output output) {
            output.getClass();
            ensureOutputsIsMutable();
            this.outputs_.set(i, output);
        }

        private void addOutputs(Output output) {
            output.getClass();
            ensureOutputsIsMutable();
            this.outputs_.add(output);
        }

        private void addOutputs(int i, Output output) {
            output.getClass();
            ensureOutputsIsMutable();
            this.outputs_.add(i, output);
        }

        private void addAllOutputs(Iterable<? extends Output> iterable) {
            ensureOutputsIsMutable();
            com.google.protobuf.b.addAll(iterable, this.outputs_);
        }

        private void clearOutputs() {
            this.outputs_ = v.emptyProtobufList();
        }

        private void removeOutputs(int i) {
            ensureOutputsIsMutable();
            this.outputs_.remove(i);
        }

        private void ensureOutputsIsMutable() {
            y.i<Output> current = this.outputs_;
            if (!current.r()) {
                this.outputs_ = v.mutableCopy(current);
            }
        }

        public static SendOrder parseFrom(ByteBuffer byteBuffer) throws z {
            return v.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static SendOrder parseFrom(ByteBuffer byteBuffer, n extensionRegistry) throws z {
            return v.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static SendOrder parseFrom(va1 byteString) throws z {
            return v.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static SendOrder parseFrom(va1 byteString, n extensionRegistry) throws z {
            return v.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static SendOrder parseFrom(byte[] data) throws z {
            return v.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SendOrder parseFrom(byte[] data, n extensionRegistry) throws z {
            return v.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SendOrder parseFrom(InputStream inputStream) throws IOException {
            return v.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SendOrder parseFrom(InputStream inputStream, n extensionRegistry) throws IOException {
            return v.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static SendOrder parseDelimitedFrom(InputStream inputStream) throws IOException {
            return v.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SendOrder parseDelimitedFrom(InputStream inputStream, n extensionRegistry) throws IOException {
            return v.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static SendOrder parseFrom(g codedInputStream) throws IOException {
            return v.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static SendOrder parseFrom(g codedInputStream, n extensionRegistry) throws IOException {
            return v.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SendOrder sendOrder) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(sendOrder);
        }

        public static SendOrder getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static wk7<SendOrder> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        // Generated protobuf-lite dispatch, keyed by the ordinal of the requested operation.
        @Override
        public final Object dynamicMethod(v.f method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf(this.memoizedIsInitialized);
                case 1:
                    this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    return v.newMessageInfo(DEFAULT_INSTANCE,
                            "\u0001\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0002\u0001\u041b\u0002\u041b",
                            new Object[]{"inputs_", Input.class, "outputs_", Output.class});
                case 3:
                    return new SendOrder();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    // Lazily creates the parser with double-checked locking.
                    wk7 parser = PARSER;
                    if (parser == null) {
                        synchronized (SendOrder.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new v.b<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends v.a<SendOrder, Builder> implements SendOrderOrBuilder {
            private Builder() {
                super(SendOrder.DEFAULT_INSTANCE);
            }

            @Override
            public List<Input> getInputsList() {
                return Collections.unmodifiableList(((SendOrder) this.instance).getInputsList());
            }

            @Override
            public int getInputsCount() {
                return ((SendOrder) this.instance).getInputsCount();
            }

            @Override
            public Input getInputs(int i) {
                return ((SendOrder) this.instance).getInputs(i);
            }

            public Builder setInputs(int i, Input input) {
                copyOnWrite();
                ((SendOrder) this.instance).setInputs(i, input);
                return this;
            }

            public Builder setInputs(int i, Input.Builder builder) {
                copyOnWrite();
                ((SendOrder) this.instance).setInputs(i, builder.build());
                return this;
            }

            public Builder addInputs(Input input) {
                copyOnWrite();
                ((SendOrder) this.instance).addInputs(input);
                return this;
            }

            public Builder addInputs(int i, Input input) {
                copyOnWrite();
                ((SendOrder) this.instance).addInputs(i, input);
                return this;
            }

            public Builder addInputs(Input.Builder builder) {
                copyOnWrite();
                ((SendOrder) this.instance).addInputs(builder.build());
                return this;
            }

            public Builder addInputs(int i, Input.Builder builder) {
                copyOnWrite();
                ((SendOrder) this.instance).addInputs(i, builder.build());
                return this;
            }

            public Builder addAllInputs(Iterable<? extends Input> iterable) {
                copyOnWrite();
                ((SendOrder) this.instance).addAllInputs(iterable);
                return this;
            }

            public Builder clearInputs() {
                copyOnWrite();
                ((SendOrder) this.instance).clearInputs();
                return this;
            }

            public Builder removeInputs(int i) {
                copyOnWrite();
                ((SendOrder) this.instance).removeInputs(i);
                return this;
            }

            @Override
            public List<Output> getOutputsList() {
                return Collections.unmodifiableList(((SendOrder) this.instance).getOutputsList());
            }

            @Override
            public int getOutputsCount() {
                return ((SendOrder) this.instance).getOutputsCount();
            }

            @Override
            public Output getOutputs(int i) {
                return ((SendOrder) this.instance).getOutputs(i);
            }

            public Builder setOutputs(int i, Output output) {
                copyOnWrite();
                ((SendOrder) this.instance).setOutputs(i, output);
                return this;
            }

            public Builder setOutputs(int i, Output.Builder builder) {
                copyOnWrite();
                ((SendOrder) this.instance).setOutputs(i, builder.build());
                return this;
            }

            public Builder addOutputs(Output output) {
                copyOnWrite();
                ((SendOrder) this.instance).addOutputs(output);
                return this;
            }

            public Builder addOutputs(int i, Output output) {
                copyOnWrite();
                ((SendOrder) this.instance).addOutputs(i, output);
                return this;
            }

            public Builder addOutputs(Output.Builder builder) {
                copyOnWrite();
                ((SendOrder) this.instance).addOutputs(builder.build());
                return this;
            }

            public Builder addOutputs(int i, Output.Builder builder) {
                copyOnWrite();
                ((SendOrder) this.instance).addOutputs(i, builder.build());
                return this;
            }

            public Builder addAllOutputs(Iterable<? extends Output> iterable) {
                copyOnWrite();
                ((SendOrder) this.instance).addAllOutputs(iterable);
                return this;
            }

            public Builder clearOutputs() {
                copyOnWrite();
                ((SendOrder) this.instance).clearOutputs();
                return this;
            }

            public Builder removeOutputs(int i) {
                copyOnWrite();
                ((SendOrder) this.instance).removeOutputs(i);
                return this;
            }
        }

        public static final class Output extends v<Output, Output.Builder> implements OutputOrBuilder {
            public static final int ADDRESS_FIELD_NUMBER = 1;
            public static final int COINS_FIELD_NUMBER = 2;
            private static final Output DEFAULT_INSTANCE;
            private static volatile wk7<Output> PARSER;
            private int bitField0_;
            private byte memoizedIsInitialized = (byte) 2;
            private va1 address_ = va1.s;
            private y.i<Token> coins_ = v.emptyProtobufList();

            static {
                Output defaultInstance = new Output();
                DEFAULT_INSTANCE = defaultInstance;
                v.registerDefaultInstance(Output.class, defaultInstance);
            }

            private Output() {
            }

            @Override
            public boolean hasAddress() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public va1 getAddress() {
                return this.address_;
            }

            private void setAddress(va1 byteString) {
                byteString.getClass();
                this.bitField0_ |= 1;
                this.address_ = byteString;
            }

            private void clearAddress() {
                this.bitField0_ &= -2;
                this.address_ = getDefaultInstance().getAddress();
            }

            @Override
            public List<Token> getCoinsList() {
                return coins_;
            }

            public TokenOrBuilder getCoinsOrBuilder(int i) {
                return coins_.get(i);
            }

            @Override
            public int getCoinsCount() {
                return coins_.size();
            }

            @Override
            public Token getCoins(int i) {
                return coins_.get(i);
            }

            public List<? extends TokenOrBuilder> getCoinsOrBuilderList() {
                return coins_;
            }

            private void setCoins(int i, Token token) {
                token.getClass();
                ensureCoinsIsMutable();
                coins_.set(i, token);
            }

            private void addCoins(Token token) {
                token.getClass();
                ensureCoinsIsMutable();
                coins_.add(token);
            }

            private void addCoins(int i, Token token) {
                token.getClass();
                ensureCoinsIsMutable();
                coins_.add(i, token);
            }

            private void addAllCoins(Iterable<? extends Token> iterable) {
                ensureCoinsIsMutable();
                com.google.protobuf.b.addAll(iterable, coins_);
            }

            private void clearCoins() {
                coins_ = v.emptyProtobufList();
            }

            private void removeCoins(int i) {
                ensureCoinsIsMutable();
                coins_.remove(i);
            }

            private void ensureCoinsIsMutable() {
                y.i<Token> current = coins_;
                if (!current.r()) {
                    coins_ = v.mutableCopy(current);
                }
            }

            public static Output parseFrom(ByteBuffer byteBuffer) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, byteBuffer);
            }

            public static Output parseFrom(ByteBuffer byteBuffer, n extensionRegistry) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
            }

            public static Output parseFrom(va1 byteString) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, byteString);
            }

            public static Output parseFrom(va1 byteString, n extensionRegistry) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
            }

            public static Output parseFrom(byte[] data) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Output parseFrom(byte[] data, n extensionRegistry) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Output parseFrom(InputStream inputStream) throws IOException {
                return v.parseFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static Output parseFrom(InputStream inputStream, n extensionRegistry) throws IOException {
                return v.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
            }

            public static Output parseDelimitedFrom(InputStream inputStream) throws IOException {
                return v.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static Output parseDelimitedFrom(InputStream inputStream, n extensionRegistry) throws IOException {
                return v.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
            }

            public static Output parseFrom(g codedInputStream) throws IOException {
                return v.parseFrom(DEFAULT_INSTANCE, codedInputStream);
            }

            public static Output parseFrom(g codedInputStream, n extensionRegistry) throws IOException {
                return v.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(Output output) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(output);
            }

            public static Output getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static wk7<Output> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            // Generated protobuf-lite dispatch, keyed by the ordinal of the requested operation.
            @Override
            public final Object dynamicMethod(v.f method, Object arg0, Object arg1) {
                switch (method.ordinal()) {
                    case 0:
                        return Byte.valueOf(this.memoizedIsInitialized);
                    case 1:
                        this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                        return null;
                    case 2:
                        return v.newMessageInfo(DEFAULT_INSTANCE,
                                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0002\u0001\u150a\u0000\u0002\u041b",
                                new Object[]{"bitField0_", "address_", "coins_", Token.class});
                    case 3:
                        return new Output();
                    case 4:
                        return new Builder();
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6: {
                        // Lazily creates the parser with double-checked locking.
                        wk7 parser = PARSER;
                        if (parser == null) {
                            synchronized (Output.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new v.b<>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            public static final class Builder extends v.a<Output, Builder> implements OutputOrBuilder {
                private Builder() {
                    super(Output.DEFAULT_INSTANCE);
                }

                @Override
                public boolean hasAddress() {
                    return ((Output) this.instance).hasAddress();
                }

                @Override
                public va1 getAddress() {
                    return ((Output) this.instance).getAddress();
                }

                public Builder setAddress(va1 byteString) {
                    copyOnWrite();
                    ((Output) this.instance).setAddress(byteString);
                    return this;
                }

                public Builder clearAddress() {
                    copyOnWrite();
                    ((Output) this.instance).clearAddress();
                    return this;
                }

                @Override
                public List<Token> getCoinsList() {
                    return Collections.unmodifiableList(((Output) this.instance).getCoinsList());
                }

                @Override
                public int getCoinsCount() {
                    return ((Output) this.instance).getCoinsCount();
                }

                @Override
                public Token getCoins(int i) {
                    return ((Output) this.instance).getCoins(i);
                }

                public Builder setCoins(int i, Token token) {
                    copyOnWrite();
                    ((Output) this.instance).setCoins(i, token);
                    return this;
                }

                public Builder setCoins(int i, Token.Builder builder) {
                    copyOnWrite();
                    ((Output) this.instance).setCoins(i, builder.build());
                    return this;
                }

                public Builder addCoins(Token token) {
                    copyOnWrite();
                    ((Output) this.instance).addCoins(token);
                    return this;
                }

                public Builder addCoins(int i, Token token) {
                    copyOnWrite();
                    ((Output) this.instance).addCoins(i, token);
                    return this;
                }

                public Builder addCoins(Token.Builder builder) {
                    copyOnWrite();
                    ((Output) this.instance).addCoins(builder.build());
                    return this;
                }

                public Builder addCoins(int i, Token.Builder builder) {
                    copyOnWrite();
                    ((Output) this.instance).addCoins(i, builder.build());
                    return this;
                }

                public Builder addAllCoins(Iterable<? extends Token> iterable) {
                    copyOnWrite();
                    ((Output) this.instance).addAllCoins(iterable);
                    return this;
                }

                public Builder clearCoins() {
                    copyOnWrite();
                    ((Output) this.instance).clearCoins();
                    return this;
                }

                public Builder removeCoins(int i) {
                    copyOnWrite();
                    ((Output) this.instance).removeCoins(i);
                    return this;
                }
            }
        }

        public static final class Input extends v<Input, Input.Builder> implements InputOrBuilder {
            public static final int ADDRESS_FIELD_NUMBER = 1;
            public static final int COINS_FIELD_NUMBER = 2;
            private static final Input DEFAULT_INSTANCE;
            private static volatile wk7<Input> PARSER;
            private int bitField0_;
            private byte memoizedIsInitialized = (byte) 2;
            private va1 address_ = va1.s;
            private y.i<Token> coins_ = v.emptyProtobufList();

            static {
                Input defaultInstance = new Input();
                DEFAULT_INSTANCE = defaultInstance;
                v.registerDefaultInstance(Input.class, defaultInstance);
            }

            private Input() {
            }

            @Override
            public boolean hasAddress() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public va1 getAddress() {
                return this.address_;
            }

            private void setAddress(va1 byteString) {
                byteString.getClass();
                this.bitField0_ |= 1;
                this.address_ = byteString;
            }

            private void clearAddress() {
                this.bitField0_ &= -2;
                this.address_ = getDefaultInstance().getAddress();
            }

            @Override
            public List<Token> getCoinsList() {
                return coins_;
            }

            public TokenOrBuilder getCoinsOrBuilder(int i) {
                return coins_.get(i);
            }

            @Override
            public int getCoinsCount() {
                return coins_.size();
            }

            @Override
            public Token getCoins(int i) {
                return coins_.get(i);
            }

            public List<? extends TokenOrBuilder> getCoinsOrBuilderList() {
                return coins_;
            }

            private void setCoins(int i, Token token) {
                token.getClass();
                ensureCoinsIsMutable();
                coins_.set(i, token);
            }

            private void addCoins(Token token) {
                token.getClass();
                ensureCoinsIsMutable();
                coins_.add(token);
            }

            private void addCoins(int i, Token token) {
                token.getClass();
                ensureCoinsIsMutable();
                coins_.add(i, token);
            }

            private void addAllCoins(Iterable<? extends Token> iterable) {
                ensureCoinsIsMutable();
                com.google.protobuf.b.addAll(iterable, coins_);
            }

            private void clearCoins() {
                coins_ = v.emptyProtobufList();
            }

            private void removeCoins(int i) {
                ensureCoinsIsMutable();
                coins_.remove(i);
            }

            private void ensureCoinsIsMutable() {
                y.i<Token> current = coins_;
                if (!current.r()) {
                    coins_ = v.mutableCopy(current);
                }
            }

            public static Input parseFrom(ByteBuffer byteBuffer) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, byteBuffer);
            }

            public static Input parseFrom(ByteBuffer byteBuffer, n extensionRegistry) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
            }

            public static Input parseFrom(va1 byteString) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, byteString);
            }

            public static Input parseFrom(va1 byteString, n extensionRegistry) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
            }

            public static Input parseFrom(byte[] data) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Input parseFrom(byte[] data, n extensionRegistry) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Input parseFrom(InputStream inputStream) throws IOException {
                return v.parseFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static Input parseFrom(InputStream inputStream, n extensionRegistry) throws IOException {
                return v.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
            }

            public static Input parseDelimitedFrom(InputStream inputStream) throws IOException {
                return v.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static Input parseDelimitedFrom(InputStream inputStream, n extensionRegistry) throws IOException {
                return v.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
            }

            public static Input parseFrom(g codedInputStream) throws IOException {
                return v.parseFrom(DEFAULT_INSTANCE, codedInputStream);
            }

            public static Input parseFrom(g codedInputStream, n extensionRegistry) throws IOException {
                return v.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(Input input) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(input);
            }

            public static Input getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static wk7<Input> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            // Generated protobuf-lite dispatch, keyed by the ordinal of the requested operation.
            @Override
            public final Object dynamicMethod(v.f method, Object arg0, Object arg1) {
                switch (method.ordinal()) {
                    case 0:
                        return Byte.valueOf(this.memoizedIsInitialized);
                    case 1:
                        this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                        return null;
                    case 2:
                        return v.newMessageInfo(DEFAULT_INSTANCE,
                                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0002\u0001\u150a\u0000\u0002\u041b",
                                new Object[]{"bitField0_", "address_", "coins_", Token.class});
                    case 3:
                        return new Input();
                    case 4:
                        return new Builder();
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6: {
                        // Lazily creates the parser with double-checked locking.
                        wk7 parser = PARSER;
                        if (parser == null) {
                            synchronized (Input.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new v.b<>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            public static final class Builder extends v.a<Input, Builder> implements InputOrBuilder {
                private Builder() {
                    super(Input.DEFAULT_INSTANCE);
                }

                @Override
                public boolean hasAddress() {
                    return ((Input) this.instance).hasAddress();
                }

                @Override
                public va1 getAddress() {
                    return ((Input) this.instance).getAddress();
                }

                public Builder setAddress(va1 byteString) {
                    copyOnWrite();
                    ((Input) this.instance).setAddress(byteString);
                    return this;
                }

                public Builder clearAddress() {
                    copyOnWrite();
                    ((Input) this.instance).clearAddress();
                    return this;
                }

                @Override
                public List<Token> getCoinsList() {
                    return Collections.unmodifiableList(((Input) this.instance).getCoinsList());
                }

                @Override
                public int getCoinsCount() {
                    return ((Input) this.instance).getCoinsCount();
                }

                @Override
                public Token getCoins(int i) {
                    return ((Input) this.instance).getCoins(i);
                }

                public Builder setCoins(int i, Token token) {
                    copyOnWrite();
                    ((Input) this.instance).setCoins(i, token);
                    return this;
                }

                public Builder setCoins(int i, Token.Builder builder) {
                    copyOnWrite();
                    ((Input) this.instance).setCoins(i, builder.build());
                    return this;
                }

                public Builder addCoins(Token token) {
                    copyOnWrite();
                    ((Input) this.instance).addCoins(token);
                    return this;
                }

                public Builder addCoins(int i, Token token) {
                    copyOnWrite();
                    ((Input) this.instance).addCoins(i, token);
                    return this;
                }

                public Builder addCoins(Token.Builder builder) {
                    copyOnWrite();
                    ((Input) this.instance).addCoins(builder.build());
                    return this;
                }

                public Builder addCoins(int i, Token.Builder builder) {
                    copyOnWrite();
                    ((Input) this.instance).addCoins(i, builder.build());
                    return this;
                }

                public Builder addAllCoins(Iterable<? extends Token> iterable) {
                    copyOnWrite();
                    ((Input) this.instance).addAllCoins(iterable);
                    return this;
                }

                public Builder clearCoins() {
                    copyOnWrite();
                    ((Input) this.instance).clearCoins();
                    return this;
                }

                public Builder removeCoins(int i) {
                    copyOnWrite();
                    ((Input) this.instance).removeCoins(i);
                    return this;
                }
            }
        }

        public interface InputOrBuilder extends zw6 {
            boolean hasAddress();

            va1 getAddress();

            List<Token> getCoinsList();

            Token getCoins(int i);

            int getCoinsCount();

            @Override
            k0 getDefaultInstanceForType();

            @Override
            boolean isInitialized();
        }

        public interface OutputOrBuilder extends zw6 {
            boolean hasAddress();

            va1 getAddress();

            List<Token> getCoinsList();

            Token getCoins(int i);

            int getCoinsCount();

            @Override
            k0 getDefaultInstanceForType();

            @Override
            boolean isInitialized();
        }

        public interface TokenOrBuilder extends zw6 {
            boolean hasDenom();

            String getDenom();

            va1 getDenomBytes();

            boolean hasAmount();

            long getAmount();

            @Override
            k0 getDefaultInstanceForType();

            @Override
            boolean isInitialized();
        }

        public static final class Token extends v<Token, Token.Builder> implements TokenOrBuilder {
            public static final int AMOUNT_FIELD_NUMBER = 2;
            public static final int DENOM_FIELD_NUMBER = 1;
            private static final Token DEFAULT_INSTANCE;
            private static volatile wk7<Token> PARSER;
            private long amount_;
            private int bitField0_;
            private byte memoizedIsInitialized = (byte) 2;
            private String denom_ = "";

            static {
                Token defaultInstance = new Token();
                DEFAULT_INSTANCE = defaultInstance;
                v.registerDefaultInstance(Token.class, defaultInstance);
            }

            private Token() {
            }

            @Override
            public boolean hasDenom() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public String getDenom() {
                return this.denom_;
            }

            @Override
            public va1 getDenomBytes() {
                return new va1.f(this.denom_.getBytes(y.a));
            }

            private void setDenom(String value) {
                value.getClass();
                this.bitField0_ |= 1;
                this.denom_ = value;
            }

            private void setDenomBytes(va1 byteString) {
                this.denom_ = byteString.w();
                this.bitField0_ |= 1;
            }

            private void clearDenom() {
                this.bitField0_ &= -2;
                this.denom_ = getDefaultInstance().getDenom();
            }

            @Override
            public boolean hasAmount() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public long getAmount() {
                return this.amount_;
            }

            private void setAmount(long value) {
                this.bitField0_ |= 2;
                this.amount_ = value;
            }

            private void clearAmount() {
                this.bitField0_ &= -3;
                this.amount_ = 0;
            }

            public static Token parseFrom(ByteBuffer byteBuffer) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, byteBuffer);
            }

            public static Token parseFrom(ByteBuffer byteBuffer, n extensionRegistry) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
            }

            public static Token parseFrom(va1 byteString) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, byteString);
            }

            public static Token parseFrom(va1 byteString, n extensionRegistry) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
            }

            public static Token parseFrom(byte[] data) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Token parseFrom(byte[] data, n extensionRegistry) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Token parseFrom(InputStream inputStream) throws IOException {
                return v.parseFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static Token parseFrom(InputStream inputStream, n extensionRegistry) throws IOException {
                return v.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
            }

            public static Token parseDelimitedFrom(InputStream inputStream) throws IOException {
                return v.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static Token parseDelimitedFrom(InputStream inputStream, n extensionRegistry) throws IOException {
                return v.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
            }

            public static Token parseFrom(g codedInputStream) throws IOException {
                return v.parseFrom(DEFAULT_INSTANCE, codedInputStream);
            }

            public static Token parseFrom(g codedInputStream, n extensionRegistry) throws IOException {
                return v.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(Token token) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(token);
            }

            public static Token getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static wk7<Token> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            // Generated protobuf-lite dispatch, keyed by the ordinal of the requested operation.
            @Override
            public final Object dynamicMethod(v.f method, Object arg0, Object arg1) {
                switch (method.ordinal()) {
                    case 0:
                        return Byte.valueOf(this.memoizedIsInitialized);
                    case 1:
                        this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                        return null;
                    case 2:
                        return v.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u1508\u0000\u0002\u1502\u0001", new Object[]{"bitField0_", "denom_", "amount_"});
                    case 3:
                        return new Token();
                    case 4:
                        return new Builder();
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6: {
                        // Lazily creates the parser with double-checked locking.
                        wk7 parser = PARSER;
                        if (parser == null) {
                            synchronized (Token.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new v.b<>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            public static final class Builder extends v.a<Token, Builder> implements TokenOrBuilder {
                private Builder() {
                    super(Token.DEFAULT_INSTANCE);
                }

                @Override
                public boolean hasDenom() {
                    return ((Token) this.instance).hasDenom();
                }

                @Override
                public String getDenom() {
                    return ((Token) this.instance).getDenom();
                }

                @Override
                public va1 getDenomBytes() {
                    return ((Token) this.instance).getDenomBytes();
                }

                public Builder setDenom(String value) {
                    copyOnWrite();
                    ((Token) this.instance).setDenom(value);
                    return this;
                }

                public Builder setDenomBytes(va1 byteString) {
                    copyOnWrite();
                    ((Token) this.instance).setDenomBytes(byteString);
                    return this;
                }

                public Builder clearDenom() {
                    copyOnWrite();
                    ((Token) this.instance).clearDenom();
                    return this;
                }

                @Override
                public boolean hasAmount() {
                    return ((Token) this.instance).hasAmount();
                }

                @Override
                public long getAmount() {
                    return ((Token) this.instance).getAmount();
                }

                public Builder setAmount(long value) {
                    copyOnWrite();
                    ((Token) this.instance).setAmount(value);
                    return this;
                }

                public Builder clearAmount() {
                    copyOnWrite();
                    ((Token) this.instance).clearAmount();
                    return this;
                }
            }
        }
    }

    public interface SendOrderOrBuilder extends zw6 {
        List<SendOrder.Input> getInputsList();

        SendOrder.Input getInputs(int i);

        int getInputsCount();

        List<SendOrder.Output> getOutputsList();

        SendOrder.Output getOutputs(int i);

        int getOutputsCount();

        @Override
        k0 getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class Signature extends v<Signature, Signature.Builder> implements SignatureOrBuilder {
        public static final int ACCOUNT_NUMBER_FIELD_NUMBER = 3;
        private static final Signature DEFAULT_INSTANCE;
        private static volatile wk7<Signature> PARSER;
        public static final int PUB_KEY_FIELD_NUMBER = 1;
        public static final int SEQUENCE_FIELD_NUMBER = 4;
        public static final int SIGNATURE_FIELD_NUMBER = 2;
        private long accountNumber_;
        private int bitField0_;
        private long sequence_;
        private byte memoizedIsInitialized = (byte) 2;
        private va1 pubKey_;
        private va1 signature_;

        static {
            Signature defaultInstance = new Signature();
            DEFAULT_INSTANCE = defaultInstance;
            v.registerDefaultInstance(Signature.class, defaultInstance);
        }

        private Signature() {
            va1 byteString = va1.s;
            this.pubKey_ = byteString;
            this.signature_ = byteString;
        }

        @Override
        public boolean hasPubKey() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public va1 getPubKey() {
            return this.pubKey_;
        }

        private void setPubKey(va1 byteString) {
            byteString.getClass();
            this.bitField0_ |= 1;
            this.pubKey_ = byteString;
        }

        private void clearPubKey() {
            this.bitField0_ &= -2;
            this.pubKey_ = getDefaultInstance().getPubKey();
        }

        @Override
        public boolean hasSignature() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public va1 getSignature() {
            return this.signature_;
        }

        private void setSignature(va1 byteString) {
            byteString.getClass();
            this.bitField0_ |= 2;
            this.signature_ = byteString;
        }

        private void clearSignature() {
            this.bitField0_ &= -3;
            this.signature_ = getDefaultInstance().getSignature();
        }

        @Override
        public boolean hasAccountNumber() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public long getAccountNumber() {
            return this.accountNumber_;
        }

        private void setAccountNumber(long value) {
            this.bitField0_ |= 4;
            this.accountNumber_ = value;
        }

        private void clearAccountNumber() {
            this.bitField0_ &= -5;
            this.accountNumber_ = 0;
        }

        @Override
        public boolean hasSequence() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public long getSequence() {
            return this.sequence_;
        }

        private void setSequence(long value) {
            this.bitField0_ |= 8;
            this.sequence_ = value;
        }

        private void clearSequence() {
            this.bitField0_ &= -9;
            this.sequence_ = 0;
        }

        public static Signature parseFrom(ByteBuffer byteBuffer) throws z {
            return v.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Signature parseFrom(ByteBuffer byteBuffer, n extensionRegistry) throws z {
            return v.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static Signature parseFrom(va1 byteString) throws z {
            return v.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Signature parseFrom(va1 byteString, n extensionRegistry) throws z {
            return v.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static Signature parseFrom(byte[] data) throws z {
            return v.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Signature parseFrom(byte[] data, n extensionRegistry) throws z {
            return v.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Signature parseFrom(InputStream inputStream) throws IOException {
            return v.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Signature parseFrom(InputStream inputStream, n extensionRegistry) throws IOException {
            return v.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static Signature parseDelimitedFrom(InputStream inputStream) throws IOException {
            return v.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Signature parseDelimitedFrom(InputStream inputStream, n extensionRegistry) throws IOException {
            return v.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static Signature parseFrom(g codedInputStream) throws IOException {
            return v.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static Signature parseFrom(g codedInputStream, n extensionRegistry) throws IOException {
            return v.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Signature signature) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(signature);
        }

        public static Signature getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static wk7<Signature> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        // Generated protobuf-lite dispatch, keyed by the ordinal of the requested operation.
        @Override
        public final Object dynamicMethod(v.f method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf(this.memoizedIsInitialized);
                case 1:
                    this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    return v.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0004\u0001\u150a\u0000\u0002\u150a\u0001\u0003\u1502\u0002\u0004\u1502\u0003", new Object[]{"bitField0_", "pubKey_", "signature_", "accountNumber_", "sequence_"});
                case 3:
                    return new Signature();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    // Lazily creates the parser with double-checked locking.
                    wk7 parser = PARSER;
                    if (parser == null) {
                        synchronized (Signature.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new v.b<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends v.a<Signature, Builder> implements SignatureOrBuilder {
            private Builder() {
                super(Signature.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasPubKey() {
                return ((Signature) this.instance).hasPubKey();
            }

            @Override
            public va1 getPubKey() {
                return ((Signature) this.instance).getPubKey();
            }

            public Builder setPubKey(va1 byteString) {
                copyOnWrite();
                ((Signature) this.instance).setPubKey(byteString);
                return this;
            }

            public Builder clearPubKey() {
                copyOnWrite();
                ((Signature) this.instance).clearPubKey();
                return this;
            }

            @Override
            public boolean hasSignature() {
                return ((Signature) this.instance).hasSignature();
            }

            @Override
            public va1 getSignature() {
                return ((Signature) this.instance).getSignature();
            }

            public Builder setSignature(va1 byteString) {
                copyOnWrite();
                ((Signature) this.instance).setSignature(byteString);
                return this;
            }

            public Builder clearSignature() {
                copyOnWrite();
                ((Signature) this.instance).clearSignature();
                return this;
            }

            @Override
            public boolean hasAccountNumber() {
                return ((Signature) this.instance).hasAccountNumber();
            }

            @Override
            public long getAccountNumber() {
                return ((Signature) this.instance).getAccountNumber();
            }

            public Builder setAccountNumber(long value) {
                copyOnWrite();
                ((Signature) this.instance).setAccountNumber(value);
                return this;
            }

            public Builder clearAccountNumber() {
                copyOnWrite();
                ((Signature) this.instance).clearAccountNumber();
                return this;
            }

            @Override
            public boolean hasSequence() {
                return ((Signature) this.instance).hasSequence();
            }

            @Override
            public long getSequence() {
                return ((Signature) this.instance).getSequence();
            }

            public Builder setSequence(long value) {
                copyOnWrite();
                ((Signature) this.instance).setSequence(value);
                return this;
            }

            public Builder clearSequence() {
                copyOnWrite();
                ((Signature) this.instance).clearSequence();
                return this;
            }
        }

        public static final class PubKey extends v<PubKey, PubKey.Builder> implements PubKeyOrBuilder {
            private static final PubKey DEFAULT_INSTANCE;
            private static volatile wk7<PubKey> PARSER;

            static {
                PubKey defaultInstance = new PubKey();
                DEFAULT_INSTANCE = defaultInstance;
                v.registerDefaultInstance(PubKey.class, defaultInstance);
            }

            private PubKey() {
            }

            public static PubKey parseFrom(ByteBuffer byteBuffer) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, byteBuffer);
            }

            public static PubKey parseFrom(ByteBuffer byteBuffer, n extensionRegistry) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
            }

            public static PubKey parseFrom(va1 byteString) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, byteString);
            }

            public static PubKey parseFrom(va1 byteString, n extensionRegistry) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
            }

            public static PubKey parseFrom(byte[] data) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static PubKey parseFrom(byte[] data, n extensionRegistry) throws z {
                return v.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static PubKey parseFrom(InputStream inputStream) throws IOException {
                return v.parseFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static PubKey parseFrom(InputStream inputStream, n extensionRegistry) throws IOException {
                return v.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
            }

            public static PubKey parseDelimitedFrom(InputStream inputStream) throws IOException {
                return v.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static PubKey parseDelimitedFrom(InputStream inputStream, n extensionRegistry) throws IOException {
                return v.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
            }

            public static PubKey parseFrom(g codedInputStream) throws IOException {
                return v.parseFrom(DEFAULT_INSTANCE, codedInputStream);
            }

            public static PubKey parseFrom(g codedInputStream, n extensionRegistry) throws IOException {
                return v.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(PubKey pubKey) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(pubKey);
            }

            public static PubKey getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static wk7<PubKey> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            // Generated protobuf-lite dispatch, keyed by the ordinal of the requested operation.
            @Override
            public final Object dynamicMethod(v.f method, Object arg0, Object arg1) {
                switch (method.ordinal()) {
                    case 0:
                        return Byte.valueOf((byte) 1);
                    case 1:
                        return null;
                    case 2:
                        return v.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
                    case 3:
                        return new PubKey();
                    case 4:
                        return new Builder();
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6: {
                        // Lazily creates the parser with double-checked locking.
                        wk7 parser = PARSER;
                        if (parser == null) {
                            synchronized (PubKey.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new v.b<>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            public static final class Builder extends v.a<PubKey, Builder> implements PubKeyOrBuilder {
                private Builder() {
                    super(PubKey.DEFAULT_INSTANCE);
                }
            }
        }

        public interface PubKeyOrBuilder extends zw6 {
            @Override
            k0 getDefaultInstanceForType();

            @Override
            boolean isInitialized();
        }
    }

    public interface SignatureOrBuilder extends zw6 {
        boolean hasPubKey();

        va1 getPubKey();

        boolean hasSignature();

        va1 getSignature();

        boolean hasAccountNumber();

        long getAccountNumber();

        boolean hasSequence();

        long getSequence();

        @Override
        k0 getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public interface TransactionOrBuilder extends zw6 {
        List<va1> getMsgsList();

        va1 getMsgs(int i);

        int getMsgsCount();

        List<va1> getSignaturesList();

        va1 getSignatures(int i);

        int getSignaturesCount();

        boolean hasMemo();

        String getMemo();

        va1 getMemoBytes();

        boolean hasSource();

        long getSource();

        boolean hasData();

        va1 getData();

        @Override
        k0 getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class Transaction extends v<Transaction, Transaction.Builder> implements TransactionOrBuilder {
        public static final int DATA_FIELD_NUMBER = 5;
        public static final int MEMO_FIELD_NUMBER = 3;
        public static final int MSGS_FIELD_NUMBER = 1;
        private static final Transaction DEFAULT_INSTANCE;
        private static volatile wk7<Transaction> PARSER;
        public static final int SIGNATURES_FIELD_NUMBER = 2;
        public static final int SOURCE_FIELD_NUMBER = 4;
        private int bitField0_;
        private long source_;
        private byte memoizedIsInitialized = (byte) 2;
        private y.i<va1> msgs_ = v.emptyProtobufList();
        private y.i<va1> signatures_ = v.emptyProtobufList();
        private String memo_ = "";
        private va1 data_ = va1.s;

        static {
            Transaction defaultInstance = new Transaction();
            DEFAULT_INSTANCE = defaultInstance;
            v.registerDefaultInstance(Transaction.class, defaultInstance);
        }

        private Transaction() {
        }

        @Override
        public List<va1> getMsgsList() {
            return msgs_;
        }

        @Override
        public int getMsgsCount() {
            return this.msgs_.size();
        }

        @Override
        public va1 getMsgs(int i) {
            return this.msgs_.get(i);
        }

        private void setMsgs(int i, va1 byteString) {
            byteString.getClass();
            ensureMsgsIsMutable();
            this.msgs_.set(i, byteString);
        }

        private void addMsgs(va1 byteString) {
            byteString.getClass();
            ensureMsgsIsMutable();
            this.msgs_.add(byteString);
        }

        private void addAllMsgs(Iterable<? extends va1> iterable) {
            ensureMsgsIsMutable();
            com.google.protobuf.b.addAll(iterable, this.msgs_);
        }

        private void clearMsgs() {
            this.msgs_ = v.emptyProtobufList();
        }

        private void ensureMsgsIsMutable() {
            y.i<va1> current = this.msgs_;
            if (!current.r()) {
                this.msgs_ = v.mutableCopy(current);
            }
        }

        @Override
        public List<va1> getSignaturesList() {
            return signatures_;
        }

        @Override
        public int getSignaturesCount() {
            return this.signatures_.size();
        }

        @Override
        public va1 getSignatures(int i) {
            return this.signatures_.get(i);
        }

        private void setSignatures(int i, va1 byteString) {
            byteString.getClass();
            ensureSignaturesIsMutable();
            this.signatures_.set(i, byteString);
        }

        private void addSignatures(va1 byteString) {
            byteString.getClass();
            ensureSignaturesIsMutable();
            this.signatures_.add(byteString);
        }

        private void addAllSignatures(Iterable<? extends va1> iterable) {
            ensureSignaturesIsMutable();
            com.google.protobuf.b.addAll(iterable, this.signatures_);
        }

        private void clearSignatures() {
            this.signatures_ = v.emptyProtobufList();
        }

        private void ensureSignaturesIsMutable() {
            y.i<va1> current = this.signatures_;
            if (!current.r()) {
                this.signatures_ = v.mutableCopy(current);
            }
        }

        @Override
        public boolean hasMemo() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public String getMemo() {
            return this.memo_;
        }

        @Override
        public va1 getMemoBytes() {
            return new va1.f(this.memo_.getBytes(y.a));
        }

        private void setMemo(String value) {
            value.getClass();
            this.bitField0_ |= 1;
            this.memo_ = value;
        }

        private void setMemoBytes(va1 byteString) {
            this.memo_ = byteString.w();
            this.bitField0_ |= 1;
        }

        private void clearMemo() {
            this.bitField0_ &= -2;
            this.memo_ = getDefaultInstance().getMemo();
        }

        @Override
        public boolean hasSource() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public long getSource() {
            return this.source_;
        }

        private void setSource(long value) {
            this.bitField0_ |= 2;
            this.source_ = value;
        }

        private void clearSource() {
            this.bitField0_ &= -3;
            this.source_ = 0;
        }

        @Override
        public boolean hasData() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public va1 getData() {
            return this.data_;
        }

        private void setData(va1 byteString) {
            byteString.getClass();
            this.bitField0_ |= 4;
            this.data_ = byteString;
        }

        private void clearData() {
            this.bitField0_ &= -5;
            this.data_ = getDefaultInstance().getData();
        }

        public static Transaction parseFrom(ByteBuffer byteBuffer) throws z {
            return v.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Transaction parseFrom(ByteBuffer byteBuffer, n extensionRegistry) throws z {
            return v.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static Transaction parseFrom(va1 byteString) throws z {
            return v.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Transaction parseFrom(va1 byteString, n extensionRegistry) throws z {
            return v.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static Transaction parseFrom(byte[] data) throws z {
            return v.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Transaction parseFrom(byte[] data, n extensionRegistry) throws z {
            return v.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Transaction parseFrom(InputStream inputStream) throws IOException {
            return v.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Transaction parseFrom(InputStream inputStream, n extensionRegistry) throws IOException {
            return v.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static Transaction parseDelimitedFrom(InputStream inputStream) throws IOException {
            return v.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Transaction parseDelimitedFrom(InputStream inputStream, n extensionRegistry) throws IOException {
            return v.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static Transaction parseFrom(g codedInputStream) throws IOException {
            return v.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static Transaction parseFrom(g codedInputStream, n extensionRegistry) throws IOException {
            return v.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Transaction transaction) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(transaction);
        }

        public static Transaction getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static wk7<Transaction> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        // Generated protobuf-lite dispatch, keyed by the ordinal of the requested operation.
        @Override
        public final Object dynamicMethod(v.f method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf(this.memoizedIsInitialized);
                case 1:
                    this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    return v.newMessageInfo(DEFAULT_INSTANCE,
                            "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0002\u0002\u0001\u001c\u0002\u001c\u0003\u1508\u0000\u0004\u1502\u0001\u0005\u100a\u0002",
                            new Object[]{"bitField0_", "msgs_", "signatures_", "memo_", "source_", "data_"});
                case 3:
                    return new Transaction();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    // Lazily creates the parser with double-checked locking.
                    wk7 parser = PARSER;
                    if (parser == null) {
                        synchronized (Transaction.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new v.b<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends v.a<Transaction, Builder> implements TransactionOrBuilder {
            private Builder() {
                super(Transaction.DEFAULT_INSTANCE);
            }

            @Override
            public List<va1> getMsgsList() {
                return Collections.unmodifiableList(((Transaction) this.instance).getMsgsList());
            }

            @Override
            public int getMsgsCount() {
                return ((Transaction) this.instance).getMsgsCount();
            }

            @Override
            public va1 getMsgs(int i) {
                return ((Transaction) this.instance).getMsgs(i);
            }

            public Builder setMsgs(int i, va1 byteString) {
                copyOnWrite();
                ((Transaction) this.instance).setMsgs(i, byteString);
                return this;
            }

            public Builder addMsgs(va1 byteString) {
                copyOnWrite();
                ((Transaction) this.instance).addMsgs(byteString);
                return this;
            }

            public Builder addAllMsgs(Iterable<? extends va1> iterable) {
                copyOnWrite();
                ((Transaction) this.instance).addAllMsgs(iterable);
                return this;
            }

            public Builder clearMsgs() {
                copyOnWrite();
                ((Transaction) this.instance).clearMsgs();
                return this;
            }

            @Override
            public List<va1> getSignaturesList() {
                return Collections.unmodifiableList(((Transaction) this.instance).getSignaturesList());
            }

            @Override
            public int getSignaturesCount() {
                return ((Transaction) this.instance).getSignaturesCount();
            }

            @Override
            public va1 getSignatures(int i) {
                return ((Transaction) this.instance).getSignatures(i);
            }

            public Builder setSignatures(int i, va1 byteString) {
                copyOnWrite();
                ((Transaction) this.instance).setSignatures(i, byteString);
                return this;
            }

            public Builder addSignatures(va1 byteString) {
                copyOnWrite();
                ((Transaction) this.instance).addSignatures(byteString);
                return this;
            }

            public Builder addAllSignatures(Iterable<? extends va1> iterable) {
                copyOnWrite();
                ((Transaction) this.instance).addAllSignatures(iterable);
                return this;
            }

            public Builder clearSignatures() {
                copyOnWrite();
                ((Transaction) this.instance).clearSignatures();
                return this;
            }

            @Override
            public boolean hasMemo() {
                return ((Transaction) this.instance).hasMemo();
            }

            @Override
            public String getMemo() {
                return ((Transaction) this.instance).getMemo();
            }

            @Override
            public va1 getMemoBytes() {
                return ((Transaction) this.instance).getMemoBytes();
            }

            public Builder setMemo(String value) {
                copyOnWrite();
                ((Transaction) this.instance).setMemo(value);
                return this;
            }

            public Builder setMemoBytes(va1 byteString) {
                copyOnWrite();
                ((Transaction) this.instance).setMemoBytes(byteString);
                return this;
            }

            public Builder clearMemo() {
                copyOnWrite();
                ((Transaction) this.instance).clearMemo();
                return this;
            }

            @Override
            public boolean hasSource() {
                return ((Transaction) this.instance).hasSource();
            }

            @Override
            public long getSource() {
                return ((Transaction) this.instance).getSource();
            }

            public Builder setSource(long value) {
                copyOnWrite();
                ((Transaction) this.instance).setSource(value);
                return this;
            }

            public Builder clearSource() {
                copyOnWrite();
                ((Transaction) this.instance).clearSource();
                return this;
            }

            @Override
            public boolean hasData() {
                return ((Transaction) this.instance).hasData();
            }

            @Override
            public va1 getData() {
                return ((Transaction) this.instance).getData();
            }

            public Builder setData(va1 byteString) {
                copyOnWrite();
                ((Transaction) this.instance).setData(byteString);
                return this;
            }

            public Builder clearData() {
                copyOnWrite();
                ((Transaction) this.instance).clearData();
                return this;
            }
        }
    }
}
