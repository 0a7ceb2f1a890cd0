package com.google.firebase.encoders;

import java.io.IOException;

import encoding.FieldDescriptor;

public interface ObjectEncoderContext {
  public ObjectEncoderContext add(FieldDescriptor field, Object value)
      throws IOException;

  public ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;

  public ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

  public ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException;
}
