package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL30;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;

/**
 * Stand-in for the Android backend's GL ES 3.0 binding: there is no GPU here. Every call does
 * nothing except hand out object handles (textures, buffers, shaders, programs, uniform and
 * attribute locations, vertex arrays) from a counter; shaders compile and link, framebuffers are
 * complete, limits are generous and every other query answers 0, false or "".
 */
public class AndroidGL30 implements GL30 {

	private int lastHandle;

	private synchronized int next() {
		return ++lastHandle;
	}

	private void fill(int count, IntBuffer handles) {
		for (int i = 0; i < count; i++) {
			handles.put(handles.position() + i, next());
		}
	}

	private static int integer(int name) {
		switch (name) {
		case GL_MAX_TEXTURE_SIZE:
		case GL_MAX_RENDERBUFFER_SIZE:
			return 4096;
		case GL_MAX_TEXTURE_IMAGE_UNITS:
		case GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS:
		case GL_MAX_VERTEX_ATTRIBS:
			return 16;
		default:
			return 0;
		}
	}

	@Override
	public boolean glIsBuffer(int arg0) {
		return false;
	}

	@Override
	public boolean glIsEnabled(int arg0) {
		return false;
	}

	@Override
	public boolean glIsFramebuffer(int arg0) {
		return false;
	}

	@Override
	public boolean glIsProgram(int arg0) {
		return false;
	}

	@Override
	public boolean glIsQuery(int arg0) {
		return false;
	}

	@Override
	public boolean glIsRenderbuffer(int arg0) {
		return false;
	}

	@Override
	public boolean glIsSampler(int arg0) {
		return false;
	}

	@Override
	public boolean glIsShader(int arg0) {
		return false;
	}

	@Override
	public boolean glIsTexture(int arg0) {
		return false;
	}

	@Override
	public boolean glIsTransformFeedback(int arg0) {
		return false;
	}

	@Override
	public boolean glIsVertexArray(int arg0) {
		return false;
	}

	@Override
	public boolean glUnmapBuffer(int arg0) {
		return false;
	}

	@Override
	public int glCheckFramebufferStatus(int arg0) {
		return GL_FRAMEBUFFER_COMPLETE;
	}

	@Override
	public int glCreateProgram() {
		return next();
	}

	@Override
	public int glCreateShader(int arg0) {
		return next();
	}

	@Override
	public int glGenBuffer() {
		return next();
	}

	@Override
	public int glGenFramebuffer() {
		return next();
	}

	@Override
	public int glGenRenderbuffer() {
		return next();
	}

	@Override
	public int glGenTexture() {
		return next();
	}

	@Override
	public int glGetAttribLocation(int arg0, String arg1) {
		return next();
	}

	@Override
	public int glGetError() {
		return 0;
	}

	@Override
	public int glGetFragDataLocation(int arg0, String arg1) {
		return next();
	}

	@Override
	public int glGetUniformBlockIndex(int arg0, String arg1) {
		return next();
	}

	@Override
	public int glGetUniformLocation(int arg0, String arg1) {
		return next();
	}

	@Override
	public String glGetActiveAttrib(int arg0, int arg1, IntBuffer arg2, IntBuffer arg3) {
		return "";
	}

	@Override
	public String glGetActiveUniform(int arg0, int arg1, IntBuffer arg2, IntBuffer arg3) {
		return "";
	}

	@Override
	public String glGetActiveUniformBlockName(int arg0, int arg1) {
		return "";
	}

	@Override
	public String glGetProgramInfoLog(int arg0) {
		return "";
	}

	@Override
	public String glGetShaderInfoLog(int arg0) {
		return "";
	}

	@Override
	public String glGetString(int arg0) {
		return "";
	}

	@Override
	public String glGetStringi(int arg0, int arg1) {
		return "";
	}

	@Override
	public Buffer glGetBufferPointerv(int arg0, int arg1) {
		return null;
	}

	@Override
	public Buffer glMapBufferRange(int arg0, int arg1, int arg2, int arg3) {
		return null;
	}

	@Override
	public void glActiveTexture(int arg0) {
	}

	@Override
	public void glAttachShader(int arg0, int arg1) {
	}

	@Override
	public void glBeginQuery(int arg0, int arg1) {
	}

	@Override
	public void glBeginTransformFeedback(int arg0) {
	}

	@Override
	public void glBindAttribLocation(int arg0, int arg1, String arg2) {
	}

	@Override
	public void glBindBuffer(int arg0, int arg1) {
	}

	@Override
	public void glBindBufferBase(int arg0, int arg1, int arg2) {
	}

	@Override
	public void glBindBufferRange(int arg0, int arg1, int arg2, int arg3, int arg4) {
	}

	@Override
	public void glBindFramebuffer(int arg0, int arg1) {
	}

	@Override
	public void glBindRenderbuffer(int arg0, int arg1) {
	}

	@Override
	public void glBindSampler(int arg0, int arg1) {
	}

	@Override
	public void glBindTexture(int arg0, int arg1) {
	}

	@Override
	public void glBindTransformFeedback(int arg0, int arg1) {
	}

	@Override
	public void glBindVertexArray(int arg0) {
	}

	@Override
	public void glBlendColor(float arg0, float arg1, float arg2, float arg3) {
	}

	@Override
	public void glBlendEquation(int arg0) {
	}

	@Override
	public void glBlendEquationSeparate(int arg0, int arg1) {
	}

	@Override
	public void glBlendFunc(int arg0, int arg1) {
	}

	@Override
	public void glBlendFuncSeparate(int arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void glBlitFramebuffer(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8, int arg9) {
	}

	@Override
	public void glBufferData(int arg0, int arg1, Buffer arg2, int arg3) {
	}

	@Override
	public void glBufferSubData(int arg0, int arg1, int arg2, Buffer arg3) {
	}

	@Override
	public void glClear(int arg0) {
	}

	@Override
	public void glClearBufferfi(int arg0, int arg1, float arg2, int arg3) {
	}

	@Override
	public void glClearBufferfv(int arg0, int arg1, FloatBuffer arg2) {
	}

	@Override
	public void glClearBufferiv(int arg0, int arg1, IntBuffer arg2) {
	}

	@Override
	public void glClearBufferuiv(int arg0, int arg1, IntBuffer arg2) {
	}

	@Override
	public void glClearColor(float arg0, float arg1, float arg2, float arg3) {
	}

	@Override
	public void glClearDepthf(float arg0) {
	}

	@Override
	public void glClearStencil(int arg0) {
	}

	@Override
	public void glColorMask(boolean arg0, boolean arg1, boolean arg2, boolean arg3) {
	}

	@Override
	public void glCompileShader(int arg0) {
	}

	@Override
	public void glCompressedTexImage2D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, Buffer arg7) {
	}

	@Override
	public void glCompressedTexSubImage2D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, Buffer arg8) {
	}

	@Override
	public void glCopyBufferSubData(int arg0, int arg1, int arg2, int arg3, int arg4) {
	}

	@Override
	public void glCopyTexImage2D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7) {
	}

	@Override
	public void glCopyTexSubImage2D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7) {
	}

	@Override
	public void glCopyTexSubImage3D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8) {
	}

	@Override
	public void glCullFace(int arg0) {
	}

	@Override
	public void glDeleteBuffer(int arg0) {
	}

	@Override
	public void glDeleteBuffers(int arg0, IntBuffer arg1) {
	}

	@Override
	public void glDeleteFramebuffer(int arg0) {
	}

	@Override
	public void glDeleteFramebuffers(int arg0, IntBuffer arg1) {
	}

	@Override
	public void glDeleteProgram(int arg0) {
	}

	@Override
	public void glDeleteQueries(int arg0, int[] arg1, int arg2) {
	}

	@Override
	public void glDeleteQueries(int arg0, IntBuffer arg1) {
	}

	@Override
	public void glDeleteRenderbuffer(int arg0) {
	}

	@Override
	public void glDeleteRenderbuffers(int arg0, IntBuffer arg1) {
	}

	@Override
	public void glDeleteSamplers(int arg0, int[] arg1, int arg2) {
	}

	@Override
	public void glDeleteSamplers(int arg0, IntBuffer arg1) {
	}

	@Override
	public void glDeleteShader(int arg0) {
	}

	@Override
	public void glDeleteTexture(int arg0) {
	}

	@Override
	public void glDeleteTextures(int arg0, IntBuffer arg1) {
	}

	@Override
	public void glDeleteTransformFeedbacks(int arg0, int[] arg1, int arg2) {
	}

	@Override
	public void glDeleteTransformFeedbacks(int arg0, IntBuffer arg1) {
	}

	@Override
	public void glDeleteVertexArrays(int arg0, int[] arg1, int arg2) {
	}

	@Override
	public void glDeleteVertexArrays(int arg0, IntBuffer arg1) {
	}

	@Override
	public void glDepthFunc(int arg0) {
	}

	@Override
	public void glDepthMask(boolean arg0) {
	}

	@Override
	public void glDepthRangef(float arg0, float arg1) {
	}

	@Override
	public void glDetachShader(int arg0, int arg1) {
	}

	@Override
	public void glDisable(int arg0) {
	}

	@Override
	public void glDisableVertexAttribArray(int arg0) {
	}

	@Override
	public void glDrawArrays(int arg0, int arg1, int arg2) {
	}

	@Override
	public void glDrawArraysInstanced(int arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void glDrawBuffers(int arg0, IntBuffer arg1) {
	}

	@Override
	public void glDrawElements(int arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void glDrawElements(int arg0, int arg1, int arg2, Buffer arg3) {
	}

	@Override
	public void glDrawElementsInstanced(int arg0, int arg1, int arg2, int arg3, int arg4) {
	}

	@Override
	public void glDrawRangeElements(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
	}

	@Override
	public void glDrawRangeElements(int arg0, int arg1, int arg2, int arg3, int arg4, Buffer arg5) {
	}

	@Override
	public void glEnable(int arg0) {
	}

	@Override
	public void glEnableVertexAttribArray(int arg0) {
	}

	@Override
	public void glEndQuery(int arg0) {
	}

	@Override
	public void glEndTransformFeedback() {
	}

	@Override
	public void glFinish() {
	}

	@Override
	public void glFlush() {
	}

	@Override
	public void glFlushMappedBufferRange(int arg0, int arg1, int arg2) {
	}

	@Override
	public void glFramebufferRenderbuffer(int arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void glFramebufferTexture2D(int arg0, int arg1, int arg2, int arg3, int arg4) {
	}

	@Override
	public void glFramebufferTextureLayer(int arg0, int arg1, int arg2, int arg3, int arg4) {
	}

	@Override
	public void glFrontFace(int arg0) {
	}

	@Override
	public void glGenBuffers(int arg0, IntBuffer arg1) {
		fill(arg0, arg1);
	}

	@Override
	public void glGenFramebuffers(int arg0, IntBuffer arg1) {
		fill(arg0, arg1);
	}

	@Override
	public void glGenQueries(int arg0, int[] arg1, int arg2) {
		for (int i = 0; i < arg0; i++) arg1[arg2 + i] = next();
	}

	@Override
	public void glGenQueries(int arg0, IntBuffer arg1) {
		fill(arg0, arg1);
	}

	@Override
	public void glGenRenderbuffers(int arg0, IntBuffer arg1) {
		fill(arg0, arg1);
	}

	@Override
	public void glGenSamplers(int arg0, int[] arg1, int arg2) {
		for (int i = 0; i < arg0; i++) arg1[arg2 + i] = next();
	}

	@Override
	public void glGenSamplers(int arg0, IntBuffer arg1) {
		fill(arg0, arg1);
	}

	@Override
	public void glGenTextures(int arg0, IntBuffer arg1) {
		fill(arg0, arg1);
	}

	@Override
	public void glGenTransformFeedbacks(int arg0, int[] arg1, int arg2) {
		for (int i = 0; i < arg0; i++) arg1[arg2 + i] = next();
	}

	@Override
	public void glGenTransformFeedbacks(int arg0, IntBuffer arg1) {
		fill(arg0, arg1);
	}

	@Override
	public void glGenVertexArrays(int arg0, int[] arg1, int arg2) {
		for (int i = 0; i < arg0; i++) arg1[arg2 + i] = next();
	}

	@Override
	public void glGenVertexArrays(int arg0, IntBuffer arg1) {
		fill(arg0, arg1);
	}

	@Override
	public void glGenerateMipmap(int arg0) {
	}

	@Override
	public void glGetActiveUniformBlockName(int arg0, int arg1, Buffer arg2, Buffer arg3) {
	}

	@Override
	public void glGetActiveUniformBlockiv(int arg0, int arg1, int arg2, IntBuffer arg3) {
	}

	@Override
	public void glGetActiveUniformsiv(int arg0, int arg1, IntBuffer arg2, int arg3, IntBuffer arg4) {
	}

	@Override
	public void glGetAttachedShaders(int arg0, int arg1, Buffer arg2, IntBuffer arg3) {
	}

	@Override
	public void glGetBooleanv(int arg0, Buffer arg1) {
	}

	@Override
	public void glGetBufferParameteri64v(int arg0, int arg1, LongBuffer arg2) {
	}

	@Override
	public void glGetBufferParameteriv(int arg0, int arg1, IntBuffer arg2) {
	}

	@Override
	public void glGetFloatv(int arg0, FloatBuffer arg1) {
	}

	@Override
	public void glGetFramebufferAttachmentParameteriv(int arg0, int arg1, int arg2, IntBuffer arg3) {
	}

	@Override
	public void glGetInteger64v(int arg0, LongBuffer arg1) {
	}

	@Override
	public void glGetIntegerv(int arg0, IntBuffer arg1) {
		arg1.put(arg1.position(), integer(arg0));
	}

	@Override
	public void glGetProgramiv(int arg0, int arg1, IntBuffer arg2) {
		arg2.put(arg2.position(), arg1 == GL_COMPILE_STATUS || arg1 == GL_LINK_STATUS || arg1 == GL_VALIDATE_STATUS ? 1 : 0);
	}

	@Override
	public void glGetQueryObjectuiv(int arg0, int arg1, IntBuffer arg2) {
	}

	@Override
	public void glGetQueryiv(int arg0, int arg1, IntBuffer arg2) {
	}

	@Override
	public void glGetRenderbufferParameteriv(int arg0, int arg1, IntBuffer arg2) {
	}

	@Override
	public void glGetSamplerParameterfv(int arg0, int arg1, FloatBuffer arg2) {
	}

	@Override
	public void glGetSamplerParameteriv(int arg0, int arg1, IntBuffer arg2) {
	}

	@Override
	public void glGetShaderPrecisionFormat(int arg0, int arg1, IntBuffer arg2, IntBuffer arg3) {
	}

	@Override
	public void glGetShaderiv(int arg0, int arg1, IntBuffer arg2) {
		arg2.put(arg2.position(), arg1 == GL_COMPILE_STATUS || arg1 == GL_LINK_STATUS || arg1 == GL_VALIDATE_STATUS ? 1 : 0);
	}

	@Override
	public void glGetTexParameterfv(int arg0, int arg1, FloatBuffer arg2) {
	}

	@Override
	public void glGetTexParameteriv(int arg0, int arg1, IntBuffer arg2) {
	}

	@Override
	public void glGetUniformIndices(int arg0, String[] arg1, IntBuffer arg2) {
	}

	@Override
	public void glGetUniformfv(int arg0, int arg1, FloatBuffer arg2) {
	}

	@Override
	public void glGetUniformiv(int arg0, int arg1, IntBuffer arg2) {
	}

	@Override
	public void glGetUniformuiv(int arg0, int arg1, IntBuffer arg2) {
	}

	@Override
	public void glGetVertexAttribIiv(int arg0, int arg1, IntBuffer arg2) {
	}

	@Override
	public void glGetVertexAttribIuiv(int arg0, int arg1, IntBuffer arg2) {
	}

	@Override
	public void glGetVertexAttribPointerv(int arg0, int arg1, Buffer arg2) {
	}

	@Override
	public void glGetVertexAttribfv(int arg0, int arg1, FloatBuffer arg2) {
	}

	@Override
	public void glGetVertexAttribiv(int arg0, int arg1, IntBuffer arg2) {
	}

	@Override
	public void glHint(int arg0, int arg1) {
	}

	@Override
	public void glInvalidateFramebuffer(int arg0, int arg1, IntBuffer arg2) {
	}

	@Override
	public void glInvalidateSubFramebuffer(int arg0, int arg1, IntBuffer arg2, int arg3, int arg4, int arg5, int arg6) {
	}

	@Override
	public void glLineWidth(float arg0) {
	}

	@Override
	public void glLinkProgram(int arg0) {
	}

	@Override
	public void glPauseTransformFeedback() {
	}

	@Override
	public void glPixelStorei(int arg0, int arg1) {
	}

	@Override
	public void glPolygonOffset(float arg0, float arg1) {
	}

	@Override
	public void glProgramParameteri(int arg0, int arg1, int arg2) {
	}

	@Override
	public void glReadBuffer(int arg0) {
	}

	@Override
	public void glReadPixels(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, Buffer arg6) {
	}

	@Override
	public void glReleaseShaderCompiler() {
	}

	@Override
	public void glRenderbufferStorage(int arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void glRenderbufferStorageMultisample(int arg0, int arg1, int arg2, int arg3, int arg4) {
	}

	@Override
	public void glResumeTransformFeedback() {
	}

	@Override
	public void glSampleCoverage(float arg0, boolean arg1) {
	}

	@Override
	public void glSamplerParameterf(int arg0, int arg1, float arg2) {
	}

	@Override
	public void glSamplerParameterfv(int arg0, int arg1, FloatBuffer arg2) {
	}

	@Override
	public void glSamplerParameteri(int arg0, int arg1, int arg2) {
	}

	@Override
	public void glSamplerParameteriv(int arg0, int arg1, IntBuffer arg2) {
	}

	@Override
	public void glScissor(int arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void glShaderBinary(int arg0, IntBuffer arg1, int arg2, Buffer arg3, int arg4) {
	}

	@Override
	public void glShaderSource(int arg0, String arg1) {
	}

	@Override
	public void glStencilFunc(int arg0, int arg1, int arg2) {
	}

	@Override
	public void glStencilFuncSeparate(int arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void glStencilMask(int arg0) {
	}

	@Override
	public void glStencilMaskSeparate(int arg0, int arg1) {
	}

	@Override
	public void glStencilOp(int arg0, int arg1, int arg2) {
	}

	@Override
	public void glStencilOpSeparate(int arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void glTexImage2D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8) {
	}

	@Override
	public void glTexImage2D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, Buffer arg8) {
	}

	@Override
	public void glTexImage3D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8, int arg9) {
	}

	@Override
	public void glTexImage3D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8, Buffer arg9) {
	}

	@Override
	public void glTexParameterf(int arg0, int arg1, float arg2) {
	}

	@Override
	public void glTexParameterfv(int arg0, int arg1, FloatBuffer arg2) {
	}

	@Override
	public void glTexParameteri(int arg0, int arg1, int arg2) {
	}

	@Override
	public void glTexParameteriv(int arg0, int arg1, IntBuffer arg2) {
	}

	@Override
	public void glTexSubImage2D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8) {
	}

	@Override
	public void glTexSubImage2D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, Buffer arg8) {
	}

	@Override
	public void glTexSubImage3D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8, int arg9, int arg10) {
	}

	@Override
	public void glTexSubImage3D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8, int arg9, Buffer arg10) {
	}

	@Override
	public void glTransformFeedbackVaryings(int arg0, String[] arg1, int arg2) {
	}

	@Override
	public void glUniform1f(int arg0, float arg1) {
	}

	@Override
	public void glUniform1fv(int arg0, int arg1, float[] arg2, int arg3) {
	}

	@Override
	public void glUniform1fv(int arg0, int arg1, FloatBuffer arg2) {
	}

	@Override
	public void glUniform1i(int arg0, int arg1) {
	}

	@Override
	public void glUniform1iv(int arg0, int arg1, int[] arg2, int arg3) {
	}

	@Override
	public void glUniform1iv(int arg0, int arg1, IntBuffer arg2) {
	}

	@Override
	public void glUniform1uiv(int arg0, int arg1, IntBuffer arg2) {
	}

	@Override
	public void glUniform2f(int arg0, float arg1, float arg2) {
	}

	@Override
	public void glUniform2fv(int arg0, int arg1, float[] arg2, int arg3) {
	}

	@Override
	public void glUniform2fv(int arg0, int arg1, FloatBuffer arg2) {
	}

	@Override
	public void glUniform2i(int arg0, int arg1, int arg2) {
	}

	@Override
	public void glUniform2iv(int arg0, int arg1, int[] arg2, int arg3) {
	}

	@Override
	public void glUniform2iv(int arg0, int arg1, IntBuffer arg2) {
	}

	@Override
	public void glUniform3f(int arg0, float arg1, float arg2, float arg3) {
	}

	@Override
	public void glUniform3fv(int arg0, int arg1, float[] arg2, int arg3) {
	}

	@Override
	public void glUniform3fv(int arg0, int arg1, FloatBuffer arg2) {
	}

	@Override
	public void glUniform3i(int arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void glUniform3iv(int arg0, int arg1, int[] arg2, int arg3) {
	}

	@Override
	public void glUniform3iv(int arg0, int arg1, IntBuffer arg2) {
	}

	@Override
	public void glUniform3uiv(int arg0, int arg1, IntBuffer arg2) {
	}

	@Override
	public void glUniform4f(int arg0, float arg1, float arg2, float arg3, float arg4) {
	}

	@Override
	public void glUniform4fv(int arg0, int arg1, float[] arg2, int arg3) {
	}

	@Override
	public void glUniform4fv(int arg0, int arg1, FloatBuffer arg2) {
	}

	@Override
	public void glUniform4i(int arg0, int arg1, int arg2, int arg3, int arg4) {
	}

	@Override
	public void glUniform4iv(int arg0, int arg1, int[] arg2, int arg3) {
	}

	@Override
	public void glUniform4iv(int arg0, int arg1, IntBuffer arg2) {
	}

	@Override
	public void glUniform4uiv(int arg0, int arg1, IntBuffer arg2) {
	}

	@Override
	public void glUniformBlockBinding(int arg0, int arg1, int arg2) {
	}

	@Override
	public void glUniformMatrix2fv(int arg0, int arg1, boolean arg2, float[] arg3, int arg4) {
	}

	@Override
	public void glUniformMatrix2fv(int arg0, int arg1, boolean arg2, FloatBuffer arg3) {
	}

	@Override
	public void glUniformMatrix2x3fv(int arg0, int arg1, boolean arg2, FloatBuffer arg3) {
	}

	@Override
	public void glUniformMatrix2x4fv(int arg0, int arg1, boolean arg2, FloatBuffer arg3) {
	}

	@Override
	public void glUniformMatrix3fv(int arg0, int arg1, boolean arg2, float[] arg3, int arg4) {
	}

	@Override
	public void glUniformMatrix3fv(int arg0, int arg1, boolean arg2, FloatBuffer arg3) {
	}

	@Override
	public void glUniformMatrix3x2fv(int arg0, int arg1, boolean arg2, FloatBuffer arg3) {
	}

	@Override
	public void glUniformMatrix3x4fv(int arg0, int arg1, boolean arg2, FloatBuffer arg3) {
	}

	@Override
	public void glUniformMatrix4fv(int arg0, int arg1, boolean arg2, float[] arg3, int arg4) {
	}

	@Override
	public void glUniformMatrix4fv(int arg0, int arg1, boolean arg2, FloatBuffer arg3) {
	}

	@Override
	public void glUniformMatrix4x2fv(int arg0, int arg1, boolean arg2, FloatBuffer arg3) {
	}

	@Override
	public void glUniformMatrix4x3fv(int arg0, int arg1, boolean arg2, FloatBuffer arg3) {
	}

	@Override
	public void glUseProgram(int arg0) {
	}

	@Override
	public void glValidateProgram(int arg0) {
	}

	@Override
	public void glVertexAttrib1f(int arg0, float arg1) {
	}

	@Override
	public void glVertexAttrib1fv(int arg0, FloatBuffer arg1) {
	}

	@Override
	public void glVertexAttrib2f(int arg0, float arg1, float arg2) {
	}

	@Override
	public void glVertexAttrib2fv(int arg0, FloatBuffer arg1) {
	}

	@Override
	public void glVertexAttrib3f(int arg0, float arg1, float arg2, float arg3) {
	}

	@Override
	public void glVertexAttrib3fv(int arg0, FloatBuffer arg1) {
	}

	@Override
	public void glVertexAttrib4f(int arg0, float arg1, float arg2, float arg3, float arg4) {
	}

	@Override
	public void glVertexAttrib4fv(int arg0, FloatBuffer arg1) {
	}

	@Override
	public void glVertexAttribDivisor(int arg0, int arg1) {
	}

	@Override
	public void glVertexAttribI4i(int arg0, int arg1, int arg2, int arg3, int arg4) {
	}

	@Override
	public void glVertexAttribI4ui(int arg0, int arg1, int arg2, int arg3, int arg4) {
	}

	@Override
	public void glVertexAttribIPointer(int arg0, int arg1, int arg2, int arg3, int arg4) {
	}

	@Override
	public void glVertexAttribPointer(int arg0, int arg1, int arg2, boolean arg3, int arg4, int arg5) {
	}

	@Override
	public void glVertexAttribPointer(int arg0, int arg1, int arg2, boolean arg3, int arg4, Buffer arg5) {
	}

	@Override
	public void glViewport(int arg0, int arg1, int arg2, int arg3) {
	}
}
